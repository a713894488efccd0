/*
 * Holds the course list, the chapter list of one course and the daily exercise list, each in its
 * own LiveData, and loads all three through one CoursesRepository. Each request method replaces
 * its field with the LiveData the repository returns instead of posting into the existing one. The
 * matching getter must therefore be read after the request, because an observer on the earlier
 * object is not moved to the new one.
 */
package com.garsaro.ykt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.garsaro.ykt.bean.CourseDetailBean;
import com.garsaro.ykt.bean.CourseListBean;
import com.garsaro.ykt.bean.SectionBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.repository.CoursesRepository;

import java.util.List;

/**
 * 课程获取相关
 */
public class CoursesViewModel extends AndroidViewModel {
    //课程列表
    private MutableLiveData<BaseResponse<List<CourseListBean>>> courseData = new MutableLiveData<>();
    //课程详情章节列表
    private MutableLiveData<BaseResponse<List<CourseDetailBean>>> courseDetailData = new MutableLiveData<>();

    //每日一练试题列表
    private MutableLiveData<BaseResponse<List<SectionBean>>> sectionData = new MutableLiveData<>();

    /**
     * Created once per ViewModel and shared by all three requests.
     */
    private CoursesRepository mRepository;

    public CoursesViewModel(@NonNull Application application) {
        super(application);
        mRepository = new CoursesRepository();
    }

    /**
     * 获取课程列表
     *
     * @param userId
     * @param projectId
     * @param categoryId
     * @param courseType
     */
    public void getCourseList(int userId, int projectId, int categoryId, int courseType) {
        // The empty LiveData created with the field is dropped on the first call, so anything
        // observing it gets nothing from this request.
        courseData = mRepository.getCourseListData(userId, projectId, categoryId, courseType);
    }

    /**
     * Before any getCourseList call this returns the initial LiveData, which holds no value.
     */
    public MutableLiveData<BaseResponse<List<CourseListBean>>> getCourseData() {
        return courseData;
    }

    /**
     * 获取课程详情
     *
     * @param userId
     * @param courseId
     */
    public void getCourseDetail(int userId, int courseId) {
        // Same swap as getCourseList, so read getCourseDetailData only after this call.
        courseDetailData = mRepository.getCourseDetailData(userId, courseId);
    }

    public MutableLiveData<BaseResponse<List<CourseDetailBean>>> getCourseDetailData() {
        return courseDetailData;
    }

    /**
     * 获取每日一练列表
     *
     * @param userId
     * @param projectId
     * @param pageId
     */
    public void getDailyExercises(int userId, int projectId, int pageId) {
        sectionData = mRepository.getDailyExercisesData(userId, projectId, pageId);
    }

    public MutableLiveData<BaseResponse<List<SectionBean>>> getSectionData() {
        return sectionData;
    }
}
