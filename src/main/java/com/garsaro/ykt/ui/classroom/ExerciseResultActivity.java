/*
 * Shows the report screen after a practice set, built from data owned by ExerciseActivity. The
 * title fields are static and must be set through setTitleInfo before this activity is created,
 * because oncreateUI reads them straight away. oncreateUI counts right and wrong answers, then
 * fills the answer card grid, the summary text and the arc progress. Tapping the same grid cell
 * twice, or pressing either button, restarts ExerciseActivity at the chosen question and finishes
 * this screen.
 */
package com.garsaro.ykt.ui.classroom;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.garsaro.ykt.R;
import com.garsaro.ykt.adapter.AnswerCardAdapter;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.ExerciseQuestionBean;

import java.util.List;

/**
 * description : 做题结果报告
 */
public class ExerciseResultActivity extends BaseActivity {
    @BindView(R.id.pb_bar)
    ArcProgress pbBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_twotitle)
    TextView tvTwoTitle;
    @BindView(R.id.gv_view)
    GridView gvView;
    @BindView(R.id.bt_again)
    Button btAgain;
    @BindView(R.id.bt_look)
    Button bt_look;
    @BindView(R.id.tv_answer_result)
    TextView tvAnswerResult;
    /**
     * These fields are static, so every instance shares the values from the most recent
     * setTitleInfo call until it is called again.
     */
    private static String SectionName;
    private static int ExerciseCount;
    private static int paperNumber;
    /**
     * Read from the intent extra "sectionId", with 0 when the extra is absent, and handed back to
     * ExerciseActivity.start.
     */
    private int sectionId;  //上一页传递过来
    /**
     * Holds the last tapped answer-card cell; -1 means no cell has been tapped yet.
     */
    private int selectPosition;
    private int rightSelectTotals;
    private int errorSelectTotals;

    private AnswerCardAdapter answerCardAdapter;

    /**
     * Must run before the activity starts; otherwise the title and subtitle show whatever an
     * earlier call stored.
     */
    public static void setTitleInfo(int count, String trainName, int number) {
        ExerciseCount = count;
        SectionName = trainName;
        paperNumber = number;
    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        showTitleBar();
        setTitle("答题报告");
        setRightText("分享");
        tvTitle.setText(SectionName);
        tvTwoTitle.setText(String.format("第%d套试卷共%d题", paperNumber, ExerciseCount));
        sectionId = getIntent().getIntExtra("sectionId", 0);
        // Must run before the summary text and the progress are set below, since both read the
        // totals it computes.
        initSelectTotals();
        // Starts at -1 so the first tap on any cell only selects it; no position can equal -1.
        selectPosition = -1;
        //答题卡
        answerCardAdapter = new AnswerCardAdapter(this, ExerciseActivity.getQuestionBean(), selectPosition, true);
        gvView.setAdapter(answerCardAdapter);
        gvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (answerCardAdapter != null) {
                    answerCardAdapter.setCurrentAnswerIndex(position);
                    answerCardAdapter.notifyDataSetChanged();
                }
                // A repeated tap opens review mode. For example, tapping cell 3 stores 3, and
                // tapping cell 3 again starts ExerciseActivity in see mode at question 3.
                if (selectPosition == position) {
                    gotoExerciseActivity(true);//查看解析
                }
                selectPosition = position;
            }
        });

        tvAnswerResult.setText("正确:" + rightSelectTotals + "题\t\t\t错误:" + errorSelectTotals + "题");
        //set progress
        int progress = 0;
        // Guards the division when both totals are 0. Integer division truncates: 7 right and 3
        // wrong gives 700 / 10 = 70, and 2 of 3 gives 66.
        if (rightSelectTotals > 0) {
            progress = rightSelectTotals * 100 / (rightSelectTotals + errorSelectTotals);
        }
        pbBar.setProgress(progress);
    }

    /**
     * Status 2 counts as right and any other status counts as wrong; null entries count as
     * neither, so the two totals can add up to less than the list size.
     */
    private void initSelectTotals() {
        rightSelectTotals = 0;
        errorSelectTotals = 0;
        List<ExerciseQuestionBean> questionBeanList = ExerciseActivity.getQuestionBean();
        for (int i = 0; i < questionBeanList.size(); i++) {
            ExerciseQuestionBean exerciseQuestionBean = questionBeanList.get(i);
            if (exerciseQuestionBean != null) {
                if (2 == ExerciseActivity.getAnswerStatus(exerciseQuestionBean)) {//正确
                    rightSelectTotals++;
                } else {
                    errorSelectTotals++;
                }
            }
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_result;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * bt_again reopens the questions in answering mode and bt_look opens them in see mode. Both
     * start at the selected cell, or at the first question if none is selected.
     */
    @OnClick({R.id.bt_again, R.id.bt_look})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.bt_again:
                gotoExerciseActivity(false);
                break;
            case R.id.bt_look:
                gotoExerciseActivity(true);
                break;
            default:
        }
    }

    /**
     * 跳转至做题界面
     *
     * @param seeMode 查看模式
     */
    private void gotoExerciseActivity(boolean seeMode) {
        // Clamps the -1 "nothing selected" value to 0, so the exercise starts at the first
        // question.
        if (selectPosition <= 0) {
            selectPosition = 0;
        }
        ExerciseActivity.start(mContext, sectionId, selectPosition, seeMode);
        // Finishing here keeps the result screen from staying behind ExerciseActivity on the back
        // stack.
        finish();
    }
}
