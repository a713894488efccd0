/*
 * Lists a project's daily exercise sections page by page and opens ExerciseActivity for a tapped
 * section. The first page is requested in oncreateUI, and each load-more event requests the next
 * page number. Every response seen in dataObserver is appended by updateView, which also decides
 * whether more pages can load. Each request carries the user id and the projectId stored in
 * SPUtil.
 */
package com.garsaro.ykt.ui.classroom;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.garsaro.ykt.R;
import com.garsaro.ykt.adapter.ExerciseListAdapter;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.SectionBean;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.viewmodel.CoursesViewModel;
import com.garsaro.ykt.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExerciseListActivity extends BaseActivity {

    @BindView(R.id.rv_exercise)
    RecyclerView rvExercise;
    private CoursesViewModel mViewModel;
    private List<SectionBean> sectionList = new ArrayList<>();
    ExerciseListAdapter adapter;
    /**
     * Page counter for requests: the first request uses 0, and each load-more event adds one
     * before requesting.
     */
    int pageNum = 0;
    int pageSize = 10;

    @Override
    protected void createViewModel() {
        super.createViewModel();
        mViewModel = ViewModelProviders.of(this).get(CoursesViewModel.class);
    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        showTitleBar();
        setTitle(getIntent().getExtras().getString("title"));
        // An exception anywhere in this setup is only printed, and it skips the remaining steps,
        // including the first request.
        try {

            AppUtil.initRecyclerViewStyle(mContext, rvExercise, LinearLayoutManager.VERTICAL);
            adapter = new ExerciseListAdapter(R.layout.item_exercise, sectionList);
            rvExercise.setAdapter(adapter);
            rvExercise.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(1.0F)));
            //加载更多事件
            adapter.setOnLoadMoreListener(() -> {
                pageNum = pageNum + 1;
                mViewModel.getDailyExercises(getUserBean().getUserId(), SPUtil.getInstance().getInt("projectId"), pageNum);
            }, rvExercise);
            adapter.disableLoadMoreIfNotFullPage();
            // Sets the result screen's title info before starting. The one-based list position is
            // passed as the paper number, along with the section's exercise count and name.
            adapter.setOnItemClickListener((adapter, view, position)->{
                SectionBean sectionBean = this.adapter.getItem(position);
                Intent intent = new Intent(mContext,ExerciseActivity.class);
                intent.putExtra("sectionId",sectionBean.getSectionId());
                ExerciseActivity.setResultTitle(sectionBean.getExerciseCount(),sectionBean.getSectionName(),position+1);
                startActivity(intent);
            });
            // The initial request for page 0; its response reaches updateView through the
            // observer.
            mViewModel.getDailyExercises(getUserBean().getUserId(), SPUtil.getInstance().getInt("projectId"), pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        if (mViewModel != null) {
            mViewModel.getSectionData().observe(this, response -> {
                LogUtil.e("题库数据" + response.getData());
                // The field now holds only the latest page, while the adapter keeps the
                // accumulated rows.
                sectionList = response.getData();
                updateView();
            });
        }
    }

    private void updateView() {
        adapter.addData(sectionList);
        // With pageSize 10, a page of 7 sections ends loading, while a full page of 10 keeps it
        // open, so a last page of exactly 10 is followed by one more request.
        if (sectionList.size() < pageSize) {//当前页数据量小于分页，则停止加载
            adapter.loadMoreEnd(true);
        } else {//表示可继续加载
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_list;
    }


}
