/*
 * Lists the courses of the type given in the courseType extra, flattened into subject header rows
 * and course rows for a sectioned adapter. oncreateUI sets up the list and its tap handling, then
 * asks CoursesViewModel for the courses, sending the user's id and the projectId and categoryId
 * from preferences. dataObserver turns each successful answer into rows, and taps on header rows
 * do nothing.
 */
package com.garsaro.ykt.ui.classroom;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garsaro.ykt.R;
import com.garsaro.ykt.adapter.CourseListAdapter;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.CourseListBean;
import com.garsaro.ykt.bean.CourseSection;
import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.ui.web.WebPageActivity;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.util.ToastUtil;
import com.garsaro.ykt.viewmodel.CoursesViewModel;
import com.garsaro.ykt.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Courses of one type (extras "title" and "courseType") grouped under a header per subject. A tap
 * opens a type 1 course's web page, any other course's sections.
 */
public class CourseListActivity extends BaseActivity {

    private RecyclerView rvCourseList;
    private CoursesViewModel mViewModel;
    /**
     * The adapter is given this same list, and the tap handler indexes it by position, so it is
     * refilled in place rather than replaced.
     */
    private List<CourseSection> sectionList = new ArrayList<>();
    private CourseListAdapter adapter;

    @Override
    protected void createViewModel() {
        super.createViewModel();
        mViewModel = ViewModelProviders.of(this).get(CoursesViewModel.class);
    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        showTitleBar();
        // The intent must carry extras; if there are none, getExtras returns null and this line
        // throws.
        setTitle(getIntent().getExtras().getString("title"));
        // A missing courseType reads as 0, which the tap handler treats like any type other than
        // 1.
        int courseType = getIntent().getExtras().getInt("courseType");
        rvCourseList = findViewById(R.id.rv_course_list);
        AppUtil.initRecyclerViewStyle(mContext, rvCourseList, LinearLayoutManager.VERTICAL);
        adapter = new CourseListAdapter(R.layout.item_exercise, R.layout.item_section, sectionList, courseType);
        rvCourseList.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(1.0F)));
        rvCourseList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseSection section = sectionList.get(position);
            if (section.isHeader) {
                return;
            }
            CoursesBean coursesBean = section.t;
            if (courseType == 1) {
                Intent intent = new Intent(mContext, WebPageActivity.class);
                intent.putExtra("webTitle", coursesBean.getCourseName());
                intent.putExtra("webLoadUrl", coursesBean.getCourseUrl());
                startActivity(intent);
            } else {
                // Sets the transition name that CourseSectionActivity.start uses, so this row
                // animates into the new screen.
                view.setTransitionName("item_exercise");
                CourseSectionActivity.start(this, coursesBean, view);
            }
        });
        // Unlike ClassRoomFragment, this uses the user's id directly and does not fall back when
        // there is no user.
        mViewModel.getCourseList(getUserBean().getUserId(), SPUtil.getInstance().getInt("projectId"), SPUtil.getInstance().getInt("categoryId"), courseType);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The answer is observed only once the view model exists.
        if (mViewModel != null) {
            mViewModel.getCourseData().observe(this, response -> {
                if (response.getCode() == 0) {
                    // Each subject becomes a header row followed by one row per course.
                    sectionList.clear();
                    for (CourseListBean courseListBean : response.getData()) {
                        sectionList.add(new CourseSection(true, courseListBean.getSubjectName()));
                        for (CoursesBean coursesBean : courseListBean.getCourses()) {
                            sectionList.add(new CourseSection(coursesBean));
                        }
                    }
                    // setNewData gets the very list the adapter already holds, now refilled, so
                    // the adapter redraws from it.
                    adapter.setNewData(sectionList);
                } else {
                    // A failed answer leaves the current rows in place and only shows the server's
                    // message.
                    ToastUtil.showShort(response.getMsg());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
