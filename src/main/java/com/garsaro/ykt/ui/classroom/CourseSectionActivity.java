/*
 * Shows one course's chapters and sections; start supplies the course as the "course" extra.
 * oncreateUI titles the screen with the course name, builds a sectioned list and asks
 * CoursesViewModel for the course detail. dataObserver flattens each successful answer into
 * chapter headers and section rows. A tap on a section hands ExerciseActivity its result title
 * through a static call, then starts it with the sectionId extra.
 */
package com.garsaro.ykt.ui.classroom;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garsaro.ykt.R;
import com.garsaro.ykt.adapter.SectionListAdapter;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.CourseDetailBean;
import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.bean.DetailSection;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.ToastUtil;
import com.garsaro.ykt.viewmodel.CoursesViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapters and sections of one course; a tap on a section opens its questions.
 */
public class CourseSectionActivity extends BaseActivity {

    /**
     * Bound by Butter Knife from R.id.rv_section rather than looked up with findViewById.
     */
    @BindView(R.id.rv_section)
    RecyclerView rvSection;
    private CoursesViewModel mViewModel;
    /**
     * The adapter is given this same list, and the tap handler indexes it by position, so both
     * stay in step as long as it is refilled in place.
     */
    private List<DetailSection> sectionList = new ArrayList<>();
    private SectionListAdapter adapter;

    /**
     * view is the tapped course row, shared with the new screen under the transition name
     * "item_exercise".
     */
    public static void start(Activity activity, CoursesBean coursesBean, View view) {
        Intent intent = new Intent(activity, CourseSectionActivity.class);
        intent.putExtra("course", coursesBean);
        // The shared-element transition matches view to the view named "item_exercise" on the new
        // screen.
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "item_exercise").toBundle());
    }

    @Override
    protected void createViewModel() {
        super.createViewModel();
        mViewModel = ViewModelProviders.of(this).get(CoursesViewModel.class);
    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        showTitleBar();
        // The cast relies on the extra being set, as start always does; an intent without it makes
        // the next line throw.
        CoursesBean coursesBean = (CoursesBean) getIntent().getSerializableExtra("course");
        setTitle(coursesBean.getCourseName());
        AppUtil.initRecyclerViewStyle(mContext, rvSection, LinearLayoutManager.VERTICAL);
        adapter = new SectionListAdapter(R.layout.item_course_section, R.layout.item_section, sectionList);
        rvSection.setAdapter(adapter);
        // The report gets the row's paper number, counted from the header above it.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DetailSection section = sectionList.get(position);
            if (section.isHeader) {
                return;
            }
            // This is called before startActivity, so the section's question count, name and paper
            // number are in place when ExerciseActivity starts.
            ExerciseActivity.setResultTitle(section.t.getExerciseCount(), section.t.getSectionName(),
                    this.adapter.getPaperNumber(position));
            Intent intent = new Intent(mContext, ExerciseActivity.class);
            // ExerciseActivity receives only the section id; the rest of the section stays here.
            intent.putExtra("sectionId", section.t.getSectionId());
            startActivity(intent);
        });
        // The course id comes from the extra read above.
        mViewModel.getCourseDetail(getUserBean().getUserId(), coursesBean.getCourseId());
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        if (mViewModel != null) {
            mViewModel.getCourseDetailData().observe(this, response -> {
                if (response.getCode() == 0) {
                    // Each chapter becomes a header row followed by one row per section.
                    sectionList.clear();
                    for (CourseDetailBean chapter : response.getData()) {
                        sectionList.add(new DetailSection(true, chapter.getChapterName()));
                        for (CourseDetailBean.SectionsBean sectionsBean : chapter.getSections()) {
                            sectionList.add(new DetailSection(sectionsBean));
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
        return R.layout.activity_course_section;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
