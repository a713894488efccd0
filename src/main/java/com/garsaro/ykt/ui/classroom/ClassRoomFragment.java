/*
 * Builds the classroom tab as one vlayout list made of several child adapters. fetchData asks
 * FindViewModel for the learn page, sending the user's id (0 with no user) and the projectId and
 * categoryId held in preferences, then observes the home LiveData. On code 0 updateView rebuilds
 * the whole adapter list; on any other code the server's message is shown as a toast. Each
 * non-empty course list adds a header row that opens its full listing, followed by that list's
 * course rows.
 */
package com.garsaro.ykt.ui.classroom;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.garsaro.ykt.R;
import com.garsaro.ykt.adapter.ClassTopAdapter;
import com.garsaro.ykt.adapter.ExamHelperAdapter;
import com.garsaro.ykt.adapter.ExerciseHelperAdapter;
import com.garsaro.ykt.adapter.SectionAdapter;
import com.garsaro.ykt.base.BaseFragment;
import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.bean.HomeBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.ui.main.FindViewModel;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 课堂: the entry row, then the learner's latest video courses, latest question banks and daily
 * practice.
 */
public class ClassRoomFragment extends BaseFragment {

    private RecyclerView rvClassroom;
    private FindViewModel mViewModel;
    private DelegateAdapter delegateAdapter;

    public static ClassRoomFragment newInstance() {
        return new ClassRoomFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classroom;
    }

    @Override
    protected void createViewModel() {
        mViewModel = ViewModelProviders.of(this).get(FindViewModel.class);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        rvClassroom = mView.findViewById(R.id.rv_classroom);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        rvClassroom.setLayoutManager(layoutManager);
        // With false, each child adapter's view types are kept apart from the others'. The adapter
        // is attached to the RecyclerView only in updateView, once data has arrived.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
    }

    @Override
    protected void fetchData() {
        // As in FindFragment: the request swaps in the LiveData that dataObserver then observes.
        mViewModel.learnPageRequest(getUser() == null ? 0 : getUser().getUserId(), SPUtil.getInstance().getInt("projectId"), SPUtil.getInstance().getInt("categoryId"));
        dataObserver();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        mViewModel.getHomeLiveData().observe(this, (BaseResponse<HomeBean> response) -> {
            // Only code 0 carries usable data; on any other code the current rows stay as they
            // are.
            if (response.getCode() == 0) {
                updateView(response.getData());
            } else {
                ToastUtil.showShort(response.getMsg());
            }
        });
    }

    private void updateView(HomeBean homeBean) {
        // The list is rebuilt from scratch on each answer and replaces the old one in setAdapters,
        // so a repeated answer does not duplicate any block.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(new ClassTopAdapter(mActivity, new SingleLayoutHelper()));
        // 10dp converted to pixels, used below as both the padding and the divider height of the
        // video block.
        int padding = DisplayUtil.dp2px(10);
        // A block is added only when its list is non-null and non-empty. For example, with no
        // video courses, two question banks and no daily practice, the list is the top row, the 题库
        // header and a single adapter holding two course rows.
        if (homeBean.getLastViedoCourses() != null && homeBean.getLastViedoCourses().size() > 0) {
            // courseType 1 tells CourseListActivity to list video courses, whose taps then open a
            // web page.
            adapters.add(sectionAdapter("视频课程", new Intent(mActivity, CourseListActivity.class).putExtra("title", "视频课程").putExtra("courseType", 1)));
            LinearLayoutHelper helper = new LinearLayoutHelper();
            helper.setBgColor(AppUtil.getColor(R.color.colorWhite));
            helper.setPadding(padding, padding, padding, padding);
            helper.setDividerHeight(padding);
            // Video courses use ExamHelperAdapter with padding and dividers, rather than the
            // course-row adapter used by the other two blocks.
            adapters.add(new ExamHelperAdapter(mActivity, helper, homeBean.getLastViedoCourses()));
        }
        if (homeBean.getLastExercises() != null && homeBean.getLastExercises().size() > 0) {
            // courseType 2 asks CourseListActivity for question banks, whose taps open the
            // course's sections.
            adapters.add(sectionAdapter("题库", new Intent(mActivity, CourseListActivity.class).putExtra("title", "题库").putExtra("courseType", 2)));
            adapters.add(exerciseAdapter(homeBean.getLastExercises()));
        }
        if (homeBean.getDailyExercises() != null && homeBean.getDailyExercises().size() > 0) {
            // Daily practice opens ExerciseListActivity and sends only a title, with no
            // courseType.
            adapters.add(sectionAdapter("每日一练", new Intent(mActivity, ExerciseListActivity.class).putExtra("title", "每日一练")));
            adapters.add(exerciseAdapter(homeBean.getDailyExercises()));
        }
        delegateAdapter.setAdapters(adapters);
        rvClassroom.setAdapter(delegateAdapter);
    }

    /**
     * A header row; a tap on it starts intent.
     */
    private SectionAdapter sectionAdapter(String title, Intent intent) {
        // Each header gets its own helper with a 10dp top margin, which separates it from the
        // block above.
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setMarginTop(DisplayUtil.dp2px(10));
        SectionAdapter sectionAdapter = new SectionAdapter(mActivity, helper, Collections.singletonList(title));
        // The intent is captured once, so every tap on this header starts the same screen.
        sectionAdapter.setOnItemClickListener((view, position) -> mActivity.startActivity(intent));
        return sectionAdapter;
    }

    /**
     * Course rows; a tap opens the course's sections.
     */
    private ExerciseHelperAdapter exerciseAdapter(List<CoursesBean> courses) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(AppUtil.getColor(R.color.colorWhite));
        ExerciseHelperAdapter adapter = new ExerciseHelperAdapter(mActivity, helper, courses);
        // position indexes courses, the same list the adapter shows, and the tapped view is passed
        // along for the shared-element transition.
        adapter.setOnItemClickListener((view, position) -> CourseSectionActivity.start(mActivity, courses.get(position), view));
        return adapter;
    }
}
