/*
 * Holds the LiveData for home-page and famous-course responses fetched through HomeRepository.
 * Each request method replaces the stored LiveData with the one the repository returns instead of
 * posting into the existing one, so observers must subscribe through the getters after making the
 * request. homeInfoRequest and learnPageRequest both write homeLiveData, so whichever runs last
 * decides what getHomeLiveData returns.
 */
package com.garsaro.ykt.ui.main;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.bean.HomeBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.repository.HomeRepository;

import java.util.List;

public class FindViewModel extends AndroidViewModel {
    /**
     * Starts as an empty instance, so the getter never returns null before the first request.
     */
    private MutableLiveData<BaseResponse<HomeBean>> homeLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<List<CoursesBean>>> famousData = new MutableLiveData<>();
    private HomeRepository homeRepository=new HomeRepository();

    public FindViewModel(@NonNull Application application) {
        super(application);
    }

    public void homeInfoRequest(int userId, int projectId, int categoryId){
        homeLiveData=homeRepository.homeDataRequest(userId,projectId,categoryId);
    }
    public void learnPageRequest(int userId, int projectId, int categoryId){
        homeLiveData=homeRepository.learnPageRequest(userId,projectId,categoryId);
    }
    public void famousCourseRequest(int userId, int projectId, int categoryId,int courseType){
        famousData=homeRepository.allFamousCourses(userId,projectId,categoryId,courseType);
    }

    public MutableLiveData<BaseResponse<HomeBean>> getHomeLiveData() {
        return homeLiveData;
    }

    public MutableLiveData<BaseResponse<List<CoursesBean>>> getFamousData() {
        return famousData;
    }
}
