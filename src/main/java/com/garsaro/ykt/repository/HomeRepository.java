/*
 * Requests home page data, learn page data and the full list of famous courses from apiService and
 * publishes each response through a LiveData created once per repository. Each method starts its
 * request and returns the LiveData immediately, leaving the subscriber's onResponse to post the
 * result when it arrives. homeDataRequest and learnPageRequest both post into homeBean, so
 * whichever answer arrives last is what observers of either call see.
 */
package com.garsaro.ykt.repository;

import android.arch.lifecycle.MutableLiveData;

import com.garsaro.ykt.base.BaseRepository;
import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.bean.HomeBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.http.LiveDataSubscriber;
import com.garsaro.ykt.http.RxSchedulers;

import java.util.List;

public class HomeRepository extends BaseRepository {

    /**
     * Shared by the home and learn page requests; it carries the same HomeBean type for both.
     */
    private MutableLiveData<BaseResponse<HomeBean>> homeBean = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<List<CoursesBean>>> famousData = new MutableLiveData<>();

    /**
     * 首页主页面数据
     * @param userId user id
     * @param projectId project id
     * @param categoryId category id
     * @return MutableLiveData<BaseResponse < HomeBean>>
     */
    public MutableLiveData<BaseResponse<HomeBean>> homeDataRequest(int userId, int projectId, int categoryId) {
        apiService.homeInfo(userId, projectId, categoryId)
                .compose(RxSchedulers.applyScheduler())
                .subscribe(new LiveDataSubscriber<HomeBean>() {
                    @Override
                    public void onResponse(BaseResponse<HomeBean> response) {
                        homeBean.postValue(response);
                    }
                });
        return homeBean;
    }

    /**
     * @param userId user id
     * @param projectId project id
     * @param categoryId category id
     * @return MutableLiveData<BaseResponse < HomeBean>>
     */
    public MutableLiveData<BaseResponse<HomeBean>> learnPageRequest(int userId, int projectId, int categoryId) {
        // Same arguments and result type as homeDataRequest but a different apiService call;
        // calling both posts two values to one holder, and observers of homeBean receive each in
        // arrival order, or only the last if both land before delivery.
        apiService.learnPageInfos(userId, projectId, categoryId)
                .compose(RxSchedulers.applyScheduler())
                .subscribe(new LiveDataSubscriber<HomeBean>() {
                    @Override
                    public void onResponse(BaseResponse<HomeBean> response) {
                        homeBean.postValue(response);
                    }
                });
        return homeBean;
    }

    /**
     * @param userId user id
     * @param projectId project id
     * @param categoryId category id
     * @param courseType course type
     * @return MutableLiveData<BaseResponse<List<CoursesBean>>>
     */
    public MutableLiveData<BaseResponse<List<CoursesBean>>> allFamousCourses(int userId, int projectId, int categoryId, int courseType) {
        // famousData is separate from homeBean, so this list never mixes with page data.
        apiService.getAllFamousCourses(userId, projectId, categoryId, courseType)
                .compose(RxSchedulers.applyScheduler())
                .subscribe(new LiveDataSubscriber<List<CoursesBean>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CoursesBean>> response) {
                        famousData.postValue(response);
                    }
                });
        return famousData;
    }

}
