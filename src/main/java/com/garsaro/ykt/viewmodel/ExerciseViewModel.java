/*
 * Loads the exercise content of one section through ExerciseRepository and exposes it as LiveData.
 * getExerciseContent replaces the field with the repository's LiveData, so getExerciseData must be
 * read after that call to observe the loaded list.
 */
package com.garsaro.ykt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.garsaro.ykt.bean.ExerciseContentBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.repository.ExerciseRepository;

import java.util.List;

/**
 * 每日一练 练习
 */
public class ExerciseViewModel extends AndroidViewModel {
    //练习内容
    private MutableLiveData<BaseResponse<List<ExerciseContentBean>>> exerciseData = new MutableLiveData<>();

    private ExerciseRepository mRepository;

    public ExerciseViewModel(@NonNull Application application) {
        super(application);
        mRepository = new ExerciseRepository();
    }

    /**
     * 获取练习内容
     * @param sectionId
     */
    public void getExerciseContent(int sectionId){
        exerciseData = mRepository.getExerciseContent(sectionId);
    }

    /**
     * Before any request this returns the initial LiveData, which holds no value.
     */
    public MutableLiveData<BaseResponse<List<ExerciseContentBean>>> getExerciseData() {
        return exerciseData;
    }

}
