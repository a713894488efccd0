/*
 * Builds the home screen as one RecyclerView made of vlayout sub-adapters, each section with its
 * own layout helper. onCreateUI fills the title bar from the user's organisation and sets up the
 * VirtualLayoutManager, view pool and DelegateAdapter. fetchData requests home data with the
 * stored project and category ids and then subscribes to the result. Each successful response
 * replaces the five content lists, and updateView rebuilds the whole adapter chain: pinned
 * overlays, then banner, news, hot courses, public courses and exercises, each added only when its
 * list is non-empty.
 */
package com.garsaro.ykt.ui.main;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.garsaro.ykt.R;
import com.garsaro.ykt.adapter.BannerAdapter;
import com.garsaro.ykt.adapter.ExamHelperAdapter;
import com.garsaro.ykt.adapter.ExerciseHelperAdapter;
import com.garsaro.ykt.adapter.FixLayoutAdapter;
import com.garsaro.ykt.adapter.GridHelperAdapter;
import com.garsaro.ykt.adapter.NewsHeplerAdapter;
import com.garsaro.ykt.adapter.SectionAdapter;
import com.garsaro.ykt.base.BaseFragment;
import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.bean.HomeBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.ui.classroom.CourseListActivity;
import com.garsaro.ykt.ui.classroom.CourseSectionActivity;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.titlebar)
    RelativeLayout titleLayout;

    /**
     * Ordered sub-adapters for delegateAdapter, cleared and refilled on every updateView, so their
     * order here is the order on screen.
     */
    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    private FindViewModel mViewModel;
    /**
     * The content lists start empty and are replaced wholesale by each successful response.
     */
    private  List<HomeBean.AdvertisementsBean> adList = new ArrayList<>();
    private  List<HomeBean.NewMsgsBean> msgsList = new ArrayList<>();
    private  List<CoursesBean> exercisesList = new ArrayList<>();
    private  List<CoursesBean> publicCoursesList = new ArrayList<>();
    private  List<CoursesBean> hotCoursesList = new ArrayList<>();
    /**
     * Created in onCreateUI; updateView needs it to be set before the first response arrives.
     */
    DelegateAdapter delegateAdapter;

    public static FindFragment newInstance() {
        Bundle args = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void createViewModel() {
        mViewModel = ViewModelProviders.of(this).get(FindViewModel.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        LogUtil.e("用户对象" + SPUtil.getInstance().getInt("projectId") + SPUtil.getInstance().getInt("categoryId"));
        // The organisation header shows only when both picture and name are non-empty; otherwise,
        // or with no user, the title bar is hidden.
        if (getUser() != null) {
            if (!TextUtils.isEmpty(getUser().getOrganPicture()) && !TextUtils.isEmpty(getUser().getOrganName())) {
                titleLayout.setVisibility(View.VISIBLE);
                tvCenter.setText(getUser().getOrganName());
                Glide.with(mActivity).load(getUser().getOrganPicture()).into(ivLeft);
            } else {
                titleLayout.setVisibility(View.GONE);
            }
        }else {
            titleLayout.setVisibility(View.GONE);
        }
        try {
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
            rvHome.setLayoutManager(layoutManager);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            rvHome.setRecycledViewPool(viewPool);
            // The shared pool keeps up to 10 detached views for each of view types 0 to 5, except
            // 4 for type 1.
            viewPool.setMaxRecycledViews(0, 10);
            viewPool.setMaxRecycledViews(1, 4);
            viewPool.setMaxRecycledViews(2, 10);
            viewPool.setMaxRecycledViews(3, 10);
            viewPool.setMaxRecycledViews(4, 10);
            viewPool.setMaxRecycledViews(5, 10);
            delegateAdapter = new DelegateAdapter(layoutManager, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void fetchData() {
        LogUtil.e("获取首页数据----");
        // A missing user is sent as user id 0. The observer is attached after the request because
        // homeInfoRequest replaces the LiveData that getHomeLiveData returns, and observing first
        // would attach to the old object.
        mViewModel.homeInfoRequest(getUser() == null ? 0 : getUser().getUserId(), SPUtil.getInstance().getInt("projectId"),SPUtil.getInstance().getInt("categoryId"));
        dataObserver();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        if (mViewModel!=null){
            mViewModel.getHomeLiveData().observe(this, (BaseResponse<HomeBean> response) ->{
                LogUtil.e("首页数据"+response.getCode());
                // Code 0 counts as success, and getData is then read without a null check; any
                // other code shows the server message and leaves the current sections as they are.
                if (response.getCode()==0){
                    adList=response.getData().getAdvertisements();
                    msgsList=response.getData().getNewMsgs();
                    exercisesList=response.getData().getBestExercises();
                    publicCoursesList=response.getData().getBestPublicCourses();
                    hotCoursesList=response.getData().getBestViedoCourses();
                    updateView();
                }else {
                    ToastUtil.showShort(response.getMsg());
                }
            });
        }
    }

    private void updateView() {
        adapters.clear();
        // The bottom-right overlay, with empty text, is added only for a logged-in user whose
        // organisation code is empty.
        if (getUser()!=null&&TextUtils.isEmpty(getUser().getOrganCode())){
            FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(FixLayoutHelper.BOTTOM_RIGHT, 0, 0);
            fixLayoutHelper.setItemCount(1);
            fixLayoutHelper.setAlignType(FixLayoutHelper.BOTTOM_RIGHT);
            FixLayoutAdapter fixLayoutAdapter = new FixLayoutAdapter(mActivity, fixLayoutHelper, "");
            adapters.add(fixLayoutAdapter);
        }

        // Pinned top-left with a 40dp y offset and labelled from stored preferences as
        // projectName-categoryName, e.g. A-B.
        FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(FixLayoutHelper.TOP_LEFT, 0, DisplayUtil.dp2px(40));
        fixLayoutHelper.setItemCount(1);
        fixLayoutHelper.setAlignType(FixLayoutHelper.TOP_LEFT);
        FixLayoutAdapter fixLayoutAdapter = new FixLayoutAdapter(mActivity, fixLayoutHelper, SPUtil.getInstance().getString("projectName")+"-"+SPUtil.getInstance().getString("categoryName"));
        adapters.add(fixLayoutAdapter);

        // Each section below is skipped entirely, its header included, when its list is empty.
        if (adList.size()>0){
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            BannerAdapter bannerAdapter = new BannerAdapter(mActivity, linearLayoutHelper, adList);
            adapters.add(bannerAdapter);
        }

        // 10dp is used both as the inner padding and as the gap between items in the course
        // sections.
        int padding=DisplayUtil.dp2px(10);
        if (msgsList.size()>0){
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            List<String> sectionTitles=new ArrayList<>();
            sectionTitles.add("热门新闻");
            SectionAdapter sectionAdapter=new SectionAdapter(mActivity,singleLayoutHelper,sectionTitles);
            // The header passes its own title on, and AllNewMsgsActivity reads that title extra
            // for its heading.
            sectionAdapter.setOnItemClickListener((view, position) -> {
                Intent intent=new Intent(mActivity,AllNewMsgsActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("title",sectionTitles.get(0));
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });
            adapters.add(sectionAdapter);

            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setBgColor(AppUtil.getColor(R.color.colorWhite));
            NewsHeplerAdapter newsAdapter = new NewsHeplerAdapter(mActivity, linearLayoutHelper, msgsList);
            adapters.add(newsAdapter);
        }


        if (hotCoursesList.size()>0){
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setMarginTop(DisplayUtil.dp2px(10));
            List<String> sectionTitles=new ArrayList<>();
            sectionTitles.add("热门课程");
            SectionAdapter sectionAdapter=new SectionAdapter(mActivity,singleLayoutHelper,sectionTitles);
            sectionAdapter.setOnItemClickListener((view, position) -> {
                Intent intent=new Intent(mActivity,CourseListActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("title",sectionTitles.get(0));
                // courseType is 1 from the hot and public course headers and 2 from the exercise
                // header.
                bundle.putInt("courseType",1);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });
            adapters.add(sectionAdapter);

            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setBgColor(AppUtil.getColor(R.color.colorWhite));
            linearLayoutHelper.setPadding(padding,padding,padding,padding);
            linearLayoutHelper.setDividerHeight(padding);
            ExamHelperAdapter examAdapter = new ExamHelperAdapter(mActivity, linearLayoutHelper, hotCoursesList);
            adapters.add(examAdapter);
        }

        if (publicCoursesList.size()>0){
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setMarginTop(DisplayUtil.dp2px(10));
            List<String> sectionTitles=new ArrayList<>();
            sectionTitles.add("公开课程");
            SectionAdapter sectionAdapter=new SectionAdapter(mActivity,singleLayoutHelper,sectionTitles);
            sectionAdapter.setOnItemClickListener((view, position) -> {
                Intent intent=new Intent(mActivity,CourseListActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("title",sectionTitles.get(0));
                bundle.putInt("courseType",1);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });
            adapters.add(sectionAdapter);

            // Two columns with a 10dp gap between items in both directions, on a white padded
            // background.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setVGap(DisplayUtil.dp2px(10));
            gridLayoutHelper.setHGap(DisplayUtil.dp2px(10));
            gridLayoutHelper.setBgColor(AppUtil.getColor(R.color.colorWhite));
            gridLayoutHelper.setPadding(padding,padding,padding,padding);
            gridLayoutHelper.setAutoExpand(true);
            GridHelperAdapter gridAdapter = new GridHelperAdapter(mActivity, gridLayoutHelper, publicCoursesList);
            adapters.add(gridAdapter);
        }


        if (exercisesList.size()>0){
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setMarginTop(DisplayUtil.dp2px(10));
            List<String> sectionTitles=new ArrayList<>();
            sectionTitles.add("热门题库");
            SectionAdapter sectionAdapter=new SectionAdapter(mActivity,singleLayoutHelper,sectionTitles);
            sectionAdapter.setOnItemClickListener((view, position) -> {
                Intent intent=new Intent(mActivity,CourseListActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("title",sectionTitles.get(0));
                bundle.putInt("courseType",2);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });
            adapters.add(sectionAdapter);

            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setBgColor(AppUtil.getColor(R.color.colorWhite));
            ExerciseHelperAdapter exerciseAdapter = new ExerciseHelperAdapter(mActivity, linearLayoutHelper, exercisesList);
            adapters.add(exerciseAdapter);
            // position indexes exercisesList directly because the adapter was built from that same
            // list; the tapped view gets a transition name and is passed to
            // CourseSectionActivity.start with the chosen course.
            exerciseAdapter.setOnItemClickListener((view, position) -> {
                //启动并携带参数
                view.setTransitionName("item_exercise");
                CourseSectionActivity.start(mActivity,exercisesList.get(position),view);
            });
        }
        // The rebuilt chain is attached again on every response, so later responses replace the
        // earlier sections.
        delegateAdapter.setAdapters(adapters);
        rvHome.setAdapter(delegateAdapter);
    }


    /**
     * Bound to clicks on the organisation logo; the body is empty, so taps have no effect.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {

    }

}
