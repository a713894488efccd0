/*
 * Loads the exercise content of one section and posts the server response into a LiveData that the
 * repository keeps for its whole life.
 */
package com.garsaro.ykt.repository;

import android.arch.lifecycle.MutableLiveData;

import com.garsaro.ykt.base.BaseRepository;
import com.garsaro.ykt.bean.ExerciseContentBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.http.LiveDataSubscriber;
import com.garsaro.ykt.http.RxSchedulers;

import java.util.List;

public class ExerciseRepository extends BaseRepository {

    private MutableLiveData<BaseResponse<List<ExerciseContentBean>>> mutableLiveData = new MutableLiveData<>();


    /**
     * Returns before the response arrives; a later call for another sectionId overwrites the value
     * the first observer holds.
     */
    public MutableLiveData<BaseResponse<List<ExerciseContentBean>>> getExerciseContent(int sectionId) {
        apiService.exerciseContent(sectionId).compose(RxSchedulers.applyScheduler())
                .subscribe(new LiveDataSubscriber<List<ExerciseContentBean>>() {
                    @Override
                    public void onResponse(BaseResponse<List<ExerciseContentBean>> response) {
                        mutableLiveData.postValue(response);
                    }
                });
        return mutableLiveData;
    }


}
