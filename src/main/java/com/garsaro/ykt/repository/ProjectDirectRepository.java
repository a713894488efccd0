/*
 * Loads the ProjectDirectBean list, a request that takes no arguments, and publishes the server
 * response through a LiveData created once per repository.
 */
package com.garsaro.ykt.repository;

import android.arch.lifecycle.MutableLiveData;

import com.garsaro.ykt.base.BaseRepository;
import com.garsaro.ykt.bean.ProjectDirectBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.http.LiveDataSubscriber;
import com.garsaro.ykt.http.RxSchedulers;

import java.util.List;

public class ProjectDirectRepository extends BaseRepository {

    private MutableLiveData<BaseResponse<List<ProjectDirectBean>>> projectDirectData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse<List<ProjectDirectBean>>> projectDirectReuqest() {
        // Returns the LiveData before the request completes; observers receive the list only once
        // onResponse posts it, and each later call posts its response into the same holder.
        apiService.projectDirect().compose(RxSchedulers.applyScheduler())
                .subscribe(new LiveDataSubscriber<List<ProjectDirectBean>>() {
                    @Override
                    public void onResponse(BaseResponse<List<ProjectDirectBean>> response) {
                        projectDirectData.postValue(response);
                    }
                });
        return projectDirectData;
    }

}
