/*
 * Fetches course lists, course details and daily exercise sections from apiService and exposes
 * each through its own LiveData. Each getter subscribes a new request, then returns its LiveData
 * at once; the response is posted later by the subscriber's onResponse, so observers see it only
 * after the call returns. The three LiveData fields are created once per repository and reused, so
 * repeated calls with different arguments update the same object and observers keep the latest
 * response to arrive.
 */
package com.garsaro.ykt.repository;

import android.arch.lifecycle.MutableLiveData;

import com.garsaro.ykt.base.BaseRepository;
import com.garsaro.ykt.bean.CourseDetailBean;
import com.garsaro.ykt.bean.CourseListBean;
import com.garsaro.ykt.bean.SectionBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.http.LiveDataSubscriber;
import com.garsaro.ykt.http.RxSchedulers;

import java.util.List;

public class CoursesRepository extends BaseRepository {

    /**
     * One holder per request kind; a caller observing one never sees the others' responses.
     */
    private MutableLiveData<BaseResponse<List<CourseListBean>>> mutableLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<List<CourseDetailBean>>> courseDetailLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<List<SectionBean>>> sectionData = new MutableLiveData<>();

    /**
     * @param userId user id
     * @param projectId project id
     * @param categoryId category id
     * @param courseType course type
     * @return MutableLiveData<BaseResponse<List<CourseListBean>>>
     */
    public MutableLiveData<BaseResponse<List<CourseListBean>>> getCourseListData(int userId, int projectId, int categoryId, int courseType) {
        // postValue hands the value to the main thread, so onResponse may run on a background
        // thread; if two posts land before delivery, only the last is seen.
        apiService.getCourses(userId,projectId,categoryId,courseType)
                .compose(RxSchedulers.applyScheduler())
                .subscribe(new LiveDataSubscriber<List<CourseListBean>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CourseListBean>> response) {
                        mutableLiveData.postValue(response);
                    }
                });
        return mutableLiveData;
    }

    /**
     * @param userId user id
     * @param courseId course id
     * @return MutableLiveData<BaseResponse<List<CourseDetailBean>>>
     */
    public MutableLiveData<BaseResponse<List<CourseDetailBean>>> getCourseDetailData(int userId, int courseId) {
        apiService.courseDetail(userId, courseId).compose(RxSchedulers.applyScheduler())
                .subscribe(new LiveDataSubscriber<List<CourseDetailBean>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CourseDetailBean>> response) {
                        courseDetailLiveData.postValue(response);
                    }
                });
        return courseDetailLiveData;
    }

    /**
     * @param userId user id
     * @param projectId project id
     * @param pageId page number
     * @return MutableLiveData<BaseResponse<List<SectionBean>>>
     */
    public MutableLiveData<BaseResponse<List<SectionBean>>> getDailyExercisesData(int userId, int projectId, int pageId) {
        // pageId selects a page, so the response for page 2 replaces that of page 1 in sectionData
        // rather than being appended.
        apiService.dailyExercises(userId, projectId, pageId).compose(RxSchedulers.applyScheduler())
                .subscribe(new LiveDataSubscriber<List<SectionBean>>() {
                    @Override
                    public void onResponse(BaseResponse<List<SectionBean>> response) {
                        sectionData.postValue(response);
                    }
                });
        return sectionData;
    }
}
