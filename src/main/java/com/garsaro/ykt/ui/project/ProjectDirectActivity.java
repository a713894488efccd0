/*
 * Lets the user choose one project and one category within it, then saves the pair. Project data
 * arrives through ProjectDirectViewModel's LiveData. buildDirectLabel turns that data into project
 * labels and calls buildProjectLabel to fill the category labels for the chosen project. Each
 * group keeps a single selection through a SparseBooleanArray indexed by label position, while
 * projectId, categoryId and their names hold the current choice. Saved ids in SPUtil decide the
 * initial selection. The Done button sends the current ids to the server, stores them locally and
 * restarts the main screen.
 */
package com.garsaro.ykt.ui.project;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.garsaro.ykt.R;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.ProjectDirectBean;
import com.garsaro.ykt.http.HttpSubscriber;
import com.garsaro.ykt.http.RetrofitHelper;
import com.garsaro.ykt.http.RxSchedulers;
import com.garsaro.ykt.ui.main.Main2Activity;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.util.ToastUtil;
import com.garsaro.ykt.viewmodel.ProjectDirectViewModel;

import java.util.List;

/**
 *職業選擇
 */
public class ProjectDirectActivity extends BaseActivity {

    @BindView(R.id.flex_direct)
    FlexboxLayout flexDirect;
    @BindView(R.id.flex_project)
    FlexboxLayout flexProject;
    /**
     * Created in createViewModel; oncreateUI calls it directly, so that hook must run before
     * oncreateUI.
     */
    private ProjectDirectViewModel mViewModel;
    /**
     * Selected state of each category label (in flexProject), keyed by position. projectArr does the
     * same for the project labels in flexDirect.
     */
    private SparseBooleanArray categoryArr = new SparseBooleanArray();
    private SparseBooleanArray projectArr = new SparseBooleanArray();
    /**
     * The current choices sent by Done. 0 means nothing is chosen, which is also the value the
     * SPUtil checks treat as no saved choice.
     */
    int categoryId = 0;
    int projectId = 0;
    /**
     * Names of the current choices, stored alongside the ids after a successful save.
     */
    private String projectName = "";
    private String categoryName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_direct;
    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        setTitle("职业选择");
        setRightText("完成");
        // Reads the field values at tap time, so the latest label taps are the ones sent.
        getTvRight().setOnClickListener(view -> saveUserProject(projectId,categoryId));
       mViewModel.projectdirectRequest();
    }
    @Override
    protected void createViewModel() {
        super.createViewModel();
       mViewModel = ViewModelProviders.of(this).get(ProjectDirectViewModel.class);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        if(mViewModel != null){
            // Code 0 means success and builds the labels; any other code shows the server message
            // and leaves the labels as they were.
            mViewModel.getProjectDirectData().observe(this,listBaseResponse -> {
                if(listBaseResponse.getCode()==0){
                    buildDirectLabel(listBaseResponse.getData());
                }else{
                    ToastUtil.showShort(listBaseResponse.getMsg());
                }
            });
        }
    }

    /**
     * Picks the initial project, builds its categories, then adds one label per project. data must
     * hold at least one entry, because the first or the matched entry's categories are read.
     * Example: saved projectId 7 with project ids [3, 7, 9] selects index 1 and builds index 1's
     * categories. If no id matches, position stays 0 and the first project's categories are built,
     * but no project label is highlighted and projectId keeps its earlier value.
     */
    private void buildDirectLabel(List<ProjectDirectBean> data) {
        flexDirect.removeAllViews();
        if(SPUtil.getInstance().getInt("projectId")==0){
            for(int i=0;i<data.size();i++){
                ProjectDirectBean projectDirectBean = data.get(i);
                if(i==0){
                    projectArr.put(i,true);
                    projectId = projectDirectBean.getProjectId();
                    projectName = projectDirectBean.getProjectName();
                }else{
                    projectArr.put(i,false);
                }
            }
            buildProjectLabel(data.get(0).getCategorys());
        }else{
            int position = 0;
            for(int i=0;i<data.size();i++){
                ProjectDirectBean projectDirectBean = data.get(i);
                if(SPUtil.getInstance().getInt("projectId")==projectDirectBean.getProjectId()){
                    projectArr.put(i,true);
                    projectId = projectDirectBean.getProjectId();
                    projectName = projectDirectBean.getProjectName();
                    position = i;
                }else{
                    projectArr.put(i,false);
                }
            }
            buildProjectLabel(data.get(position).getCategorys());
        }
        // Each label gets its position as its tag and labels are added in list order, so a label's
        // tag equals its child index in flexDirect.
        for(int i=0;i<data.size();i++){
            ProjectDirectBean projectDirectBean = data.get(i);
            TextView textView = new TextView(this);
            if (!projectArr.get(i)) {
                textView.setBackgroundResource(R.drawable.ic_course_normal);
                textView.setTextColor(AppUtil.getColor(R.color.color_999));
            } else {
                textView.setBackgroundResource(R.drawable.ic_course_select);
                textView.setTextColor(AppUtil.getColor(R.color.colorWhite));
            }
            textView.setGravity(Gravity.CENTER);
            textView.setText(projectDirectBean.getProjectName());
            textView.setTag(i);
            // The listener captures this label's bean, so a tap selects that project without
            // looking it up again.
            textView.setOnClickListener(v -> {
                int currentIndex =  (int) textView.getTag();
                if (projectArr.get(currentIndex)) {
                    projectArr.put(currentIndex,false);
                } else {
                    projectId = projectDirectBean.getProjectId();
                    projectName = projectDirectBean.getProjectName();
                    projectArr.put(currentIndex,true);
                    textView.setBackgroundResource(R.drawable.ic_course_select);
                    textView.setTextColor(AppUtil.getColor(R.color.colorWhite));
                    // Resets every other label so only one project stays selected; j and the tag
                    // agree because the tags follow child order.
                    for(int j=0;j<flexDirect.getChildCount();j++){
                        TextView label = (TextView) flexDirect.getChildAt(j);
                        int index = (int) label.getTag();
                        if(index!=currentIndex){
                            projectArr.put(j,false);
                            label.setTextColor(AppUtil.getColor(R.color.color_999));
                            label.setBackgroundResource(R.drawable.ic_course_normal);
                        }
                    }
                    // Rebuilds categories for the new project. If a saved categoryId matches none
                    // of them, no category is selected and categoryId is cleared.
                    buildProjectLabel(projectDirectBean.getCategorys());
                }
            });
            FlexboxLayout.LayoutParams labParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams. WRAP_CONTENT);
            // 5 dp of horizontal spacing on each side of every label, and none above or below.
            int margin = DisplayUtil.dp2px(5);
            labParams.setMargins(margin,0,margin,0);
            textView.setLayoutParams(labParams);
            flexDirect.addView(textView);
        }
    }

    /**
     * Builds one label per category. With no saved categoryId (0), the first category is selected;
     * otherwise the matching one, and categoryId stays 0 when none matches.
     */
    private void buildProjectLabel(List<ProjectDirectBean.CategorysBean> categorys) {
        // The views are cleared but categoryArr is not; the loops below rewrite every index below
        // categorys.size(), and only those entries are read.
        flexProject.removeAllViews();
        // The saved id decides the match, not the current categoryId, so switching projects
        // reselects the saved category wherever it appears. With an empty list nothing is
        // selected, and in this branch categoryId keeps its previous value.
        if(SPUtil.getInstance().getInt("categoryId")==0){
            for(int i=0;i<categorys.size();i++){
                if(i==0){
                    categoryArr.put(i,true);
                    categoryId = categorys.get(i).getCategoryId();
                    categoryName = categorys.get(i).getCategoryName();
                }else{
                    categoryArr.put(i,false);
                }
            }
        }else{
            categoryId = 0;
            for(int i=0;i<categorys.size();i++){
                if(SPUtil.getInstance().getInt("categoryId")==categorys.get(i).getCategoryId()){
                    categoryArr.put(i,true);
                    categoryId = categorys.get(i).getCategoryId();
                    categoryName = categorys.get(i).getCategoryName();
                }else{
                    categoryArr.put(i,false);
                }
            }
        }
        for(int i=0;i<categorys.size();i++){
            ProjectDirectBean.CategorysBean   categorysBean = categorys.get(i);
            TextView textView = new TextView(this);
            LogUtil.e("categoryArr---"+ categoryArr.get(i));
            if (!categoryArr.get(i)) {
                textView.setBackgroundResource(R.drawable.ic_course_normal);
                textView.setTextColor(AppUtil.getColor(R.color.color_999));
            } else {
                textView.setBackgroundResource(R.drawable.ic_course_select);
                textView.setTextColor(AppUtil.getColor(R.color.colorWhite));
            }
            textView.setGravity(Gravity.CENTER);
            textView.setText(categorysBean.getCategoryName());
            textView.setTag(i);
            // Tapping an unselected category makes it the only selected one and updates the
            // categoryId and categoryName that Done uses.
            textView.setOnClickListener(v -> {
                int currentIndex =  (int) textView.getTag();
                if (categoryArr.get(currentIndex)) {
                    categoryArr.put(currentIndex,false);
                } else {
                    categoryArr.put(currentIndex,true);
                    categoryId = categorysBean.getCategoryId();
                    categoryName = categorysBean.getCategoryName();
                    textView.setBackgroundResource(R.drawable.ic_course_select);
                    textView.setTextColor(AppUtil.getColor(R.color.colorWhite));
                    for(int j=0;j<flexProject.getChildCount();j++){
                        TextView label = (TextView) flexProject.getChildAt(j);
                        int index = (int) label.getTag();
                        if(index!=currentIndex){
                            categoryArr.put(j,false);
                            label.setTextColor(AppUtil.getColor(R.color.color_999));
                            label.setBackgroundResource(R.drawable.ic_course_normal);
                        }
                    }
                }
            });
            FlexboxLayout.LayoutParams labParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams. WRAP_CONTENT);
            int margin = DisplayUtil.dp2px(5);
            labParams.setMargins(margin,0,margin,0);
            textView.setLayoutParams(labParams);
            flexProject.addView(textView);
        }
    }

    /**
     * 保存了專業
     */
    private void saveUserProject(int projectId, int categoryId) {
            // Needs a logged-in user for the user id. On failure the server's message shows and the
            // screen stays open.
            RetrofitHelper.getApiService()
                    .savePorject(String.valueOf(getUserBean().getUserId()),String.valueOf(projectId),String.valueOf(categoryId))
                    .compose(RxSchedulers.applyScheduler())
                    .subscribe(new HttpSubscriber() {
                        // The stored ids are the method parameters captured when Done was tapped,
                        // while the names come from the fields at reply time; these values seed
                        // the initial selection the next time this screen builds its labels.
                        // NEW_TASK with CLEAR_TASK removes every other activity in the task, so
                        // Main2Activity becomes its only screen.
                        @Override
                        public void onSuccess(Object data) {
                            SPUtil.getInstance().put("projectId",projectId);
                            SPUtil.getInstance().put("categoryId",categoryId);
                            SPUtil.getInstance().put("projectName",projectName);
                            SPUtil.getInstance().put("categoryName",categoryName);
                            finish();
                            Intent intent = new Intent(mContext,Main2Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtil.showShort(msg);
                        }
                    });
        }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
