/*
 * Requests the project direction list, which takes no parameters, through ProjectDirectRepository
 * and exposes it as LiveData. projectdirectRequest replaces the field with the repository's
 * LiveData, so getProjectDirectData must be read after that call.
 */
package com.garsaro.ykt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.garsaro.ykt.bean.ProjectDirectBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.repository.ProjectDirectRepository;

import java.util.List;

/**
 * 导向相关
 */
public class ProjectDirectViewModel extends AndroidViewModel {
    //项目导向
    private MutableLiveData<BaseResponse<List<ProjectDirectBean>>> projectDirectData = new MutableLiveData<>();
    private ProjectDirectRepository mRepostitory;

    public ProjectDirectViewModel(@NonNull Application application) {
        super(application);
        mRepostitory = new ProjectDirectRepository();
    }

    /**
     * 项目导向
     */
    public void projectdirectRequest() {
        // The initial empty LiveData is dropped here, so anything observing it gets nothing from
        // this request.
        projectDirectData =  mRepostitory.projectDirectReuqest();
    }

    public MutableLiveData<BaseResponse<List<ProjectDirectBean>>> getProjectDirectData() {
        return projectDirectData;
    }
}
