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
     * This is shared by homeDataRequest and learnPageRequest, so an observer of one also receives
     * the other's responses.
     */
    private MutableLiveData<BaseResponse<HomeBean>> homeBean = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<List<CoursesBean>>> famousData = new MutableLiveData<>();

    /**
     * 首页主页面数据
     * @param type type
     * @param currentPagep current page
     * @param pageSize page size
     * @return MutableLiveData<BaseResponse < HomeBean>>
     */
    public MutableLiveData<BaseResponse<HomeBean>> homeDataRequest(int type, int currentPagep, int pageSize) {
        // This returns at once; the response arrives later through postValue on homeBean.
        apiService.homeInfo(type, currentPagep, pageSize)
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
     * @param type type
     * @param currentPage current page
     * @param pageSize page size
     * @return MutableLiveData<BaseResponse < HomeBean>>
     */
    public MutableLiveData<BaseResponse<HomeBean>> learnPageRequest(int type, int currentPage, int pageSize) {
        // The result goes to homeBean, the same field homeDataRequest uses.
        apiService.learnPageInfos(type, currentPage, pageSize)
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
     * @param currentPage current page
     * @param pageSize page size
     * @param categoryId category id
     * @param status status
     * @return MutableLiveData<BaseResponse<List<CoursesBean>>>
     */
    public MutableLiveData<BaseResponse<List<CoursesBean>>> allFamousCourses(int currentPage, int pageSize, int categoryId, int status) {
        // Each page request posts into the same famousData, so observers see only the most recent
        // page.
        apiService.getAllFamousCourses(currentPage, pageSize, categoryId, status)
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
