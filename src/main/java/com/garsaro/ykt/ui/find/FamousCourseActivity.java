/*
 * Shows a list of courses for the course type passed in the launching Intent, loaded through
 * FindViewModel. oncreateUI reads the title and courseType extras, wires the adapter and sends the
 * request with the user id plus the projectId and categoryId saved in SPUtil. dataObserver pushes
 * each response list into the adapter. Tapping a row opens the course URL in WebPageActivity when
 * courseType is 1; otherwise it opens CourseSectionActivity with the row as a shared element.
 */
package com.garsaro.ykt.ui.find;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.garsaro.ykt.R;
import com.garsaro.ykt.adapter.FamousCourseAdapter;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.ui.classroom.CourseSectionActivity;
import com.garsaro.ykt.ui.main.FindViewModel;
import com.garsaro.ykt.ui.web.WebPageActivity;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FamousCourseActivity extends BaseActivity {

    private List<CoursesBean> coursesList = new ArrayList<>();
    private FamousCourseAdapter adapter;
    private FindViewModel findViewModel;

    @BindView(R.id.rv_course)
    RecyclerView rvCourse;

    @Override
    protected void createViewModel() {
        super.createViewModel();
        findViewModel = ViewModelProviders.of(this).get(FindViewModel.class);
    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        showTitleBar();
        // The Intent must carry extras. If getExtras() returns null, this line throws.
        setTitle(getIntent().getExtras().getString("title"));
        AppUtil.initRecyclerViewStyle(mContext, rvCourse, LinearLayoutManager.VERTICAL);
        int courseType = getIntent().getExtras().getInt("courseType");
        adapter = new FamousCourseAdapter(R.layout.item_exercise, coursesList);
        rvCourse.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(1.0F)));
        rvCourse.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field, so the field is reached through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (courseType == 1) {
                Intent intent = new Intent(mContext, WebPageActivity.class);
                intent.putExtra("webTitle", this.adapter.getItem(position).getCourseName());
                intent.putExtra("webLoadUrl", this.adapter.getItem(position).getCourseUrl());
                mContext.startActivity(intent);
            } else {
                // Gives the tapped row the transition name used when it is handed to
                // CourseSectionActivity.start as the shared view.
                view.setTransitionName("item_exercise");
                CourseSectionActivity.start((Activity) mContext, this.adapter.getItem(position), view);
            }
        });
        findViewModel.famousCourseRequest(getUserBean().getUserId(), SPUtil.getInstance().getInt("projectId"), SPUtil.getInstance().getInt("categoryId"), courseType);
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
        if (findViewModel != null) {
            findViewModel.getFamousData().observe(this, response -> {
                // The field is replaced by the response list, and updateView passes that new list
                // to the adapter instead of the empty initial one.
                coursesList = response.getData();
                updateView();
            });
        }
    }

    private void updateView() {
        adapter.setNewData(coursesList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_course;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
