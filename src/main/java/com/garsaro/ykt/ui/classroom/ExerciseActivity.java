/*
 * Runs an exercise session for one section. In answer mode it fetches the section's content
 * through ExerciseViewModel, flattens every group's questions into a static list and pages through
 * them in a ViewPager. In review mode it shows that same static list without fetching. The list
 * and the review flag are static, so they outlive the activity, and other classes read them
 * through getQuestionBean and getSeeMode. Pages change from swipes, from local broadcasts with the
 * next or previous action, and from the answer card grid, and the title is taken from the question
 * at currentPageIndex. The receiver registered in oncreateUI is unregistered in onDestroy.
 */
package com.garsaro.ykt.ui.classroom;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garsaro.ykt.R;
import com.garsaro.ykt.adapter.AnswerCardAdapter;
import com.garsaro.ykt.adapter.ExercisePageItemAdapter;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.ExerciseContentBean;
import com.garsaro.ykt.bean.ExerciseQuestionBean;
import com.garsaro.ykt.bean.ExerciseQuestionOptionBean;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.viewmodel.ExerciseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能:答题界面
 */
public class ExerciseActivity extends BaseActivity {
    /**
     * Intent extra keys used by start(): the starting page index and the review-mode flag.
     */
    public static String PAGE_INDEX = "PAGE_INDEX";
    public static String SEE_MODE = "SEE_MODE";
    /**
     * Local broadcast actions that the receiver maps to switchPageToNext and switchPageToPrev;
     * senders must use these exact strings.
     */
    public static String SWITCH_PAGE_NEXT = "exercise.pagewitch.next";
    public static String SWITCH_PAGE_PREV = "exercise.pagewitch.prev";
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    private ExercisePageItemAdapter pagerItemAdapter;
    /**
     * Shared across instances: answer mode clears and refills it, review mode displays whatever
     * the last answer session left, and each adapter built here wraps this same list object.
     */
    private static List<ExerciseQuestionBean> exerciseQuestionBeanList = new ArrayList<>();
    /**
     * Boxed static flag read through getSeeMode; it stays false until setSeeMode runs.
     */
    private static Boolean showModeFlg = false;
    @BindView(R.id.ll_answercard)
    RelativeLayout llAnswerCard;
    @BindView(R.id.iv_answercard_bg)
    ImageView llAnswerCardBg;
    @BindView(R.id.gv_view)
    GridView gvView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_jumppage)
    TextView tvJumpPage;
    private AnswerCardAdapter answerCardAdapter;

    private ExerciseViewModel exerciseViewModel;
    private int sectionId;//章节ID
    private List<ExerciseContentBean> exerciseContentList = new ArrayList<>();
    /**
     * Seeded from the PAGE_INDEX extra and then updated by page scrolling; it picks the title, the
     * highlighted answer-card cell and whether a jump is needed.
     */
    private int currentPageIndex = 0;//当前页数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise;
    }

    /**
     * The section id goes under the plain key "sectionId", which oncreateUI reads back with a
     * default of 0.
     */
    public static void start(Context mContext, int sectionId, int currentPageIndex, boolean isSee) {
        mContext.startActivity(new Intent(mContext, ExerciseActivity.class).putExtra("sectionId", sectionId).putExtra(PAGE_INDEX, currentPageIndex).putExtra(SEE_MODE, isSee));
    }
    /**
     * Only forwards to ExerciseResultActivity's static title info, so it has to run before that
     * screen reads it, as ExerciseListActivity does before starting this one.
     */
    public static void setResultTitle(int exerciseCount, String title,int paperNumber){
        ExerciseResultActivity.setTitleInfo(exerciseCount,title,paperNumber);
    }

    @Override
    protected void createViewModel() {
        super.createViewModel();
        exerciseViewModel = ViewModelProviders.of(this).get(ExerciseViewModel.class);
    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        showTitleBar();
        currentPageIndex = getIntent().getIntExtra(PAGE_INDEX, 0);
        setSeeMode(getIntent().getBooleanExtra(SEE_MODE, false));
         LogUtil.e("showModeFlg"+getSeeMode());
        sectionId = getIntent().getIntExtra("sectionId", 0);
        // Answer mode starts from an empty list so that questions from an earlier section are not
        // mixed in; the pager gets its adapter only when the data arrives in updateView.
        if (!getSeeMode()) {
            setRightText("交卷");
            exerciseQuestionBeanList.clear();
            exerciseViewModel.getExerciseContent(sectionId);
        } else {
            // Review mode pages through the questions already held in the static list from the
            // previous session, with no request.
            pagerItemAdapter = new ExercisePageItemAdapter(getSupportFragmentManager(), exerciseQuestionBeanList);
            vpView.setAdapter(pagerItemAdapter);
        }
        // Submitting closes this screen and opens the result screen for the same section id.
        getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent intent = new Intent(mContext, ExerciseResultActivity.class);
                intent.putExtra("sectionId", sectionId);
                startActivity(intent);
            }
        });
        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page, so the index and title can
                // change before the page settles.
                currentPageIndex = position;
                setTitle(exerciseQuestionBeanList.get(currentPageIndex).getExerciseName());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpView.setCurrentItem(currentPageIndex);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(SWITCH_PAGE_NEXT);//下一页
        filter.addAction(SWITCH_PAGE_PREV);//上一页
        // Paired with the unregisterReceiver call in onDestroy, which stops page switches from
        // reaching a destroyed activity.
        broadcastManager.registerReceiver(mMessageReceiver, filter);
        initAnswerCard();
    }

    public void switchPageToNext() {
        if (vpView == null) return;
        int currentitem = vpView.getCurrentItem();
        if (currentitem < exerciseQuestionBeanList.size())
            vpView.setCurrentItem(++currentitem);
    }

    public void switchPageToPrev() {
        if (vpView == null) return;
        int currentitem = vpView.getCurrentItem();
        if (currentitem > 0)
            vpView.setCurrentItem(--currentitem);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is compared directly, so only intents carrying one of the two registered
            // actions are expected here.
            if (intent.getAction().equals(SWITCH_PAGE_NEXT)) {
                switchPageToNext();
            } else if (intent.getAction().equals(SWITCH_PAGE_PREV)) {
                switchPageToPrev();
            }
        }
    };

    @Override
    protected void dataObserver() {
        super.dataObserver();
        if (exerciseViewModel != null) {
            exerciseViewModel.getExerciseData().observe(this, response -> {
                LogUtil.e("题库数据" + response.getData());
                exerciseContentList = response.getData();
                LogUtil.e("题库数据" + exerciseContentList.size());
                // A response delivered again, as after rotation, replaces the questions it added.
                exerciseQuestionBeanList.clear();
                // Groups are appended in order, and each question is copied into a new bean. For
                // example, groups of 3 and 2 questions give pages 0 to 4, and the second group
                // starts at page 3.
                for (int i = 0; i < exerciseContentList.size(); i++) {
                    for (ExerciseQuestionBean exerciseQuestionBean : exerciseContentList.get(i).getExerciseContents()) {
                        exerciseQuestionBeanList.add(new ExerciseQuestionBean(exerciseQuestionBean.getExerciseTypeId(),
                                exerciseQuestionBean.getExerciseContentId(),
                                exerciseQuestionBean.getExerciseName(),
                                exerciseQuestionBean.getExerciseContent(),
                                exerciseQuestionBean.getOptionss(),
                                exerciseQuestionBean.getRightAnswer(),
                                exerciseQuestionBean.getAnswerAnalysis(),
                                exerciseQuestionBean.getScore(),
                                exerciseQuestionBean.getExerciseContentPicture(),
                                exerciseQuestionBean.getExerciseAnswerPicture(),
                                exerciseQuestionBean.getExerciseType(),
                                exerciseQuestionBean.getDescription()
                        ));
                    }
                }
                updateView();
            });
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 弹出提示框
     */
    private void escDialg() {
        // Shown when the response produced no questions; its only button closes the activity.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("加载数据失败？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    private void updateView() {
        if (exerciseQuestionBeanList.size() <= 0) {
            escDialg();
            return;
        }
        pagerItemAdapter = new ExercisePageItemAdapter(getSupportFragmentManager(), exerciseQuestionBeanList);
        vpView.setAdapter(pagerItemAdapter);
        //根据页码设置title
        setTitle(exerciseQuestionBeanList.get(currentPageIndex).getExerciseName());
        // Rebuilt after the data arrives, since the earlier call in oncreateUI ran while the list
        // was still empty in answer mode.
        initAnswerCard();

    }

    @OnClick({R.id.ll_result, R.id.tv_jumppage, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_result:
                showAnswerCard();
                break;
            case R.id.tv_jumppage:
                hideAnswerCard();
                // Jumps to the cell chosen in the grid, but only when it differs from the page
                // already shown.
                if (answerCardAdapter.getCurrentAnswerIndex() != currentPageIndex) {
                    vpView.setCurrentItem(answerCardAdapter.getCurrentAnswerIndex());
                }
                break;
            case R.id.tv_cancel:
                hideAnswerCard();
                break;
        }
    }


    public void initAnswerCard() {
        // The adapter gets the current page as its selected cell, along with the review flag.
        answerCardAdapter = new AnswerCardAdapter(this, exerciseQuestionBeanList, currentPageIndex, getSeeMode());
        gvView.setAdapter(answerCardAdapter);
        gvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (answerCardAdapter == null) return;
                //更新数据
                int lastIndex = answerCardAdapter.getCurrentAnswerIndex();
                answerCardAdapter.notifyDataSetChanged();
                answerCardAdapter.setCurrentAnswerIndex(position);
                //再次点击则跳转
                if (position == lastIndex) {
                    vpView.setCurrentItem(position);
                    hideAnswerCard();
                }
            }
        });
        llAnswerCardBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAnswerCard();
            }
        });
        // The card starts hidden after every rebuild.
        llAnswerCard.setVisibility(View.GONE);
    }

    public void hideAnswerCard() {
        llAnswerCard.setVisibility(View.GONE);
        llFooter.setVisibility(View.VISIBLE);
    }

    public void showAnswerCard() {
        // Re-syncs the highlight to the page on screen, dropping any cell that was picked last
        // time but not jumped to.
        answerCardAdapter.setCurrentAnswerIndex(currentPageIndex);
        answerCardAdapter.notifyDataSetChanged();
        llAnswerCard.setVisibility(View.VISIBLE);
        llFooter.setVisibility(View.GONE);
    }

    /**
     * 获取答题状态
     * 0未答 1错误 2正确
     */
    public static int getAnswerStatus(ExerciseQuestionBean question) {
        List<ExerciseQuestionOptionBean> answer = question.getQuestionOptions();
        // A question with no option list counts as unanswered.
        if (answer == null) return 0;
        // An answer is right only when the selected options are exactly the right ones; a selected
        // wrong option or an unselected right option both clear isRight. With A and B right,
        // choosing only A gives 1, choosing A and B gives 2, and choosing nothing gives 0 whatever
        // isRight holds.
        boolean selectedOne = false;
        boolean isRight = true;
        for (int i = 0; i < answer.size(); i++) {
            ExerciseQuestionOptionBean option = answer.get(i);
            if (option.getSelected()) {
                selectedOne = true;
                if (!option.getRightflg()) {
                    isRight = false;
                }
            } else {
                if (option.getRightflg()) {
                    isRight = false;
                }
            }
        }
        //判断是否答案完整正确
        if (selectedOne) {
            if (isRight) return 2;
            return 1;
        }
        //未答题
        return 0;
    }

    public static boolean getSeeMode() {
        return showModeFlg;
    }

    public static void setSeeMode(boolean flg) {
        showModeFlg = flg;
    }

    /**
     * Returns the live static list itself, so any change a caller makes is seen by this activity
     * and its adapters.
     */
    public static List<ExerciseQuestionBean> getQuestionBean() {
        return exerciseQuestionBeanList;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
