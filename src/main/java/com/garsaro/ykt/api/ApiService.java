/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with each path relative to the base
 * URL of the Retrofit instance that implements it. Every method returns an RxJava Flowable of
 * BaseResponse, typed with the expected bean or left raw where the body is not modeled. GET
 * methods send their arguments as query parameters. POST methods are form-encoded and send their
 * arguments as fields. No request is made until the returned Flowable is subscribed, and the
 * subscriber then receives the response or an error.
 */
package com.garsaro.ykt.api;

import com.garsaro.ykt.bean.AllMsgsBean;
import com.garsaro.ykt.bean.CourseDetailBean;
import com.garsaro.ykt.bean.CourseListBean;
import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.bean.ExerciseContentBean;
import com.garsaro.ykt.bean.HomeBean;
import com.garsaro.ykt.bean.ProjectDirectBean;
import com.garsaro.ykt.bean.SectionBean;
import com.garsaro.ykt.bean.UserBean;
import com.garsaro.ykt.bean.WxBean;
import com.garsaro.ykt.http.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method's path,
 * parameter names and parameter types make up the whole request. The same kinds of value differ in
 * type between methods: ids are ints in homeInfo but Strings in savePorject, and pay sends coin as
 * a String. Callers must convert values to match each signature.
 */
public interface ApiService {
    /**
     * 获取短信验证码
     */
    @GET("verficationCode")
    Flowable<BaseResponse> getVerifyCode(
            @Query("mobile") String mobile
    );

    /**
     * 获取版本更新信息
     */
    @GET("personal/equipmentInfo")
    Flowable<BaseResponse> updateVersion(
            @Query("equipmentType") int type
    );

    /**
     * 密码登录
     *
     * @param mobile      手机号
     * @param password    密码
     * @param equipmentType 设备类型
     */
    @FormUrlEncoded
    @POST("login")
    Flowable<BaseResponse<UserBean>> login(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("equipmentType") int equipmentType
    );

    /**
     * 微信登录
     *
     * @param equipmentType 设备类型
     */
    @FormUrlEncoded
    @POST("weChatLogin")
    Flowable<BaseResponse<UserBean>> weChatLogin(
            @Field("code") String code,
            @Field("password") String password,
            @Field("equipmentType") int equipmentType
    );

    /**
     * 获取所有方向
     */
    @GET("projectCategorys")
    Flowable<BaseResponse<List<ProjectDirectBean>>> projectDirect();

    /**
     * 设置用户项目
     */
    @FormUrlEncoded
    @POST("saveUserProject")
    Flowable<BaseResponse> savePorject(@Field("userId") String userId,
                                             @Field("projectId") String projectId,
                                             @Field("categoryId") String categoryId);
    /**
     * 首页信息
     */
    @GET("find/homePageInfos")
    Flowable<BaseResponse<HomeBean>> homeInfo(@Query("userId") int userId,
                                              @Query("projectId") int projectId,
                                              @Query("categoryId") int categoryId);

    /**
     * 获取所有消息
     */
    @GET("find/allNewMsgs")
    Flowable<BaseResponse<List<AllMsgsBean>>> getAllNewMsgs(@Query("projectId") int projectId);

    /**
     * 获取所有名师课程
     */
    @GET("find/allFamousCourses")
    Flowable<BaseResponse<List<CoursesBean>>> getAllFamousCourses(@Query("userId") int userId,
                                                                  @Query("projectId") int projectId,
                                                                  @Query("categoryId") int categoryId,
                                                                  @Query("courseType") int courseType);


    /**
     * 获取公司信息
     */
    @GET("personal/aboutCompany")
    Flowable<BaseResponse> aboutCompany(@Query("organizationCode")String organizationCode);

    /**
     * 学习页面分类信息
     */
    @GET("learn/learnPageInfos")
    Flowable<BaseResponse<HomeBean>> learnPageInfos(@Query("userId") int userId,
                                              @Query("projectId") int projectId,
                                              @Query("categoryId") int categoryId);

    /**
     * 获取每日一练
     */
    @GET("learn/dailyExercises")
    Flowable<BaseResponse<List<SectionBean>>> dailyExercises(@Query("userId") int userId,
                                                             @Query("projectId") int projectId,
                                                             @Query("pageId") int pageId);

    /**
     * 获取练习内容
     */
    @GET("learn/v2/exerciseContents")
    Flowable<BaseResponse<List<ExerciseContentBean>>> exerciseContent(@Query("sectionId")int sectionId);

    /**
     * 获取课程练习详情
     */
    @GET("learn/v2/exerciseDetail")
    Flowable<BaseResponse<List<CourseDetailBean>>> courseDetail(@Query("userId")int userId,
                                                                @Query("courseId")int courseId);

    /**
     *  科目课程列表
     */
    @GET("learn/subjectCourses")
    Flowable<BaseResponse<List<CourseListBean>>> getCourses(@Query("userId")int userId,
                                                                @Query("projectId")int projectId,
                                                                @Query("categoryId")int categoryId,
                                                                @Query("courseType")int courseType);

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("personal/pay")
    Flowable<BaseResponse> pay(@Field("userId")int userId,
                              @Field("coin") String coin,
                              @Field("payType") int payType);

    /**
     * 获取微信token
     */
    @GET("accessToken")
    Flowable<BaseResponse<WxBean>> getWXAcessToken();
}
