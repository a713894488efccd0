/*
 * Fetches the newest messages for one project and posts the server response into a LiveData that
 * getAllMsgData returns straight away.
 */
package com.garsaro.ykt.repository;

import android.arch.lifecycle.MutableLiveData;

import com.garsaro.ykt.base.BaseRepository;
import com.garsaro.ykt.bean.AllMsgsBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.http.LiveDataSubscriber;
import com.garsaro.ykt.http.RxSchedulers;

import java.util.List;

public class MsgRepository extends BaseRepository {

    /**
     * Created once and shared by every call, whatever projectId is passed.
     */
    private MutableLiveData<BaseResponse<List<AllMsgsBean>>> mutableLiveData = new MutableLiveData<>();

    /**
     * Each call starts a fresh request; the value observers hold is the response that arrived
     * last, not necessarily the one for the last projectId passed.
     */
    public MutableLiveData<BaseResponse<List<AllMsgsBean>>> getAllMsgData(int projectId) {
        apiService.getAllNewMsgs(projectId).compose(RxSchedulers.applyScheduler())
                .subscribe(new LiveDataSubscriber<List<AllMsgsBean>>() {
                    @Override
                    public void onResponse(BaseResponse<List<AllMsgsBean>> response) {
                        mutableLiveData.postValue(response);
                    }
                });
        return mutableLiveData;
    }
}
