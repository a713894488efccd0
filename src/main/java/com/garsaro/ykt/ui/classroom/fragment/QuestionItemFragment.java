/*
 * Renders one practice question from an ExerciseQuestionBean passed in the arguments under
 * "question". It shows the stem text, the first stem image, the analysis text, the first answer
 * image and an options list. Behaviour splits on ExerciseActivity.getSeeMode(). While answering,
 * option taps redraw the list and refresh the verdict line, and single-choice type 0 also
 * broadcasts SWITCH_PAGE_NEXT locally. In see mode, no option listener is attached here. Type 2
 * questions hide the options and show the right answer as text. Any exception during setup is
 * caught and logged, leaving the page partly filled.
 */
package com.garsaro.ykt.ui.classroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garsaro.ykt.R;
import com.garsaro.ykt.adapter.ExerciseOptionsListAdapter;
import com.garsaro.ykt.base.BaseFragment;
import com.garsaro.ykt.bean.ExerciseQuestionBean;
import com.garsaro.ykt.ui.classroom.ExerciseActivity;
import com.garsaro.ykt.ui.classroom.view.MyAlertImageView;
import com.garsaro.ykt.ui.classroom.view.NoScrollListview;
import com.garsaro.ykt.util.LogUtil;

/**
 * description :随堂练习
 **/
public class QuestionItemFragment extends BaseFragment  {
    @BindView(R.id.tv_exerciseContent)  TextView  tvExerciseContent;
    @BindView(R.id.iv_contentPicture)   MyAlertImageView ivContentPicture;
    @BindView(R.id.tv_qat_msg)          TextView  tvQATMsg;
    @BindView(R.id.lv_options)          NoScrollListview  lvOptions;
    @BindView(R.id.ll_layout)           LinearLayout  llLayout;
    @BindView(R.id.ll_sysanswer)        LinearLayout  llSysanswer;
    @BindView(R.id.iv_sysanswer)        ImageView ivSysAnswer;
    @BindView(R.id.tv_sysanswer)        TextView  tvSysAnswer;

    @BindView(R.id.tv_answerAnalysis)       TextView tvAnswerAnalysis;
    @BindView(R.id.iv_answerPicture)        MyAlertImageView ivAnswerPicture;

    /**
     * Set once in onCreateUI and read by updateMyAnswer, so that method is meaningful only after
     * setup.
     */
    private ExerciseQuestionBean exerciseQuestionBean;
    private ExerciseOptionsListAdapter adapter;
    LocalBroadcastManager localBroadcastManager;

    /**
     * args must hold the serializable question bean under the key "question", which onCreateUI
     * reads.
     */
    public static QuestionItemFragment newInstance(Bundle args) {
        QuestionItemFragment fragment = new QuestionItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_question_page;
    }

    /**
     * create UI and then assign the data control
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        try {
            exerciseQuestionBean = (ExerciseQuestionBean) getArguments().getSerializable("question");
            //题干
            tvExerciseContent.setText(exerciseQuestionBean.getExerciseContent());
            // Runs at setup so the verdict line reflects the status ExerciseActivity already holds
            // for this question.
            updateMyAnswer();
            //题干图片
            ivContentPicture.setVisibility(View.GONE);
            String exerciseContentPicture = exerciseQuestionBean.getExerciseContentPicture();
            // The picture field can hold several entries separated by ";" with optional newlines,
            // and only the first is shown. For example, "a;\nb" becomes "a;b", splits into
            // ["a","b"] and shows "a", after the IMG_OPTION_ID marker is removed.
            if (exerciseContentPicture.length() > 0) {
                String[] imgarr;
                imgarr = exerciseContentPicture.replace(";\n", ";").split(";");//去掉分号后的换行
                // Input made only of separators, such as ";;", splits to an empty array because
                // trailing empty strings are dropped; the image then stays hidden.
                if (imgarr.length > 0) {
                    exerciseContentPicture = imgarr[0].replace(ExerciseOptionsListAdapter.IMG_OPTION_ID, "");
                    if (!exerciseContentPicture.equals(ivContentPicture.getTag()))
                    {
                        ivContentPicture.setTag(null); //清除原有内容
                        // Glide loads the URL into the view asynchronously, keyed to mActivity's
                        // lifecycle.
                        Glide.with(mActivity).load(exerciseContentPicture).into(ivContentPicture);
                        ivContentPicture.setTag(R.id.iv_contentPicture, exerciseContentPicture);
                    }
                    ivContentPicture.setVisibility(View.VISIBLE);
                }
            }

            tvAnswerAnalysis.setText(exerciseQuestionBean.getAnswerAnalysis());
            // The analysis text view is hidden when the analysis string is empty.
            if (exerciseQuestionBean.getAnswerAnalysis().length()>0){
                tvAnswerAnalysis.setVisibility(View.VISIBLE);
            }else{
                tvAnswerAnalysis.setVisibility(View.GONE);
            }

            //答案图片
            ivAnswerPicture.setVisibility(View.GONE);
            String exerciseAnswerPicture = exerciseQuestionBean.getExerciseAnswerPicture();
            if (exerciseAnswerPicture.length() > 0) {
                String[] imgarr;
                // Same parsing as the stem picture: newlines after ";" are dropped and only the
                // first entry is loaded.
                imgarr = exerciseAnswerPicture.replace(";\n", ";").split(";");//去掉分号后的换行
                if (imgarr.length > 0) {
                    String img2url = imgarr[0].replace(ExerciseOptionsListAdapter.IMG_OPTION_ID, "");
                    if (!img2url.equals(ivAnswerPicture.getTag()))
                    {
                        LogUtil.e("img2url:" + img2url);
                        ivAnswerPicture.setTag(null);
                        Glide.with(mActivity).load(img2url).into(ivAnswerPicture);
                        ivAnswerPicture.setTag(R.id.iv_answerPicture, img2url);
                    }
                    ivAnswerPicture.setVisibility(View.VISIBLE);
                }
            }
            // Hidden by default; only the type 2 branches below make it visible.
            tvQATMsg.setVisibility(View.GONE);
            // llLayout is hidden while answering and left visible in see mode.
            if (!ExerciseActivity.getSeeMode()) {
                llLayout.setVisibility(View.GONE);
            }
            // The adapter receives lvOptions itself as well as the options.
            adapter = new ExerciseOptionsListAdapter(mActivity, exerciseQuestionBean.getQuestionOptions(),lvOptions);
            lvOptions.setAdapter(adapter);
            if(!ExerciseActivity.getSeeMode()){
                localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
                // Types 0 and 3 use single choice and type 1 uses multiple choice. Type 2 has no
                // options. Any other type gets the list with no choice mode or click listener set
                // here.
                switch (exerciseQuestionBean.getExerciseType()){
                    case 0://单选、判断题
                    case 3:
                        lvOptions.setChoiceMode(NoScrollListview.CHOICE_MODE_SINGLE);
                        lvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Redraws the options so their checked state matches the tap.
                                adapter.notifyDataSetChanged();
                                // Only type 0 advances to the next page automatically; a type 3
                                // tap stays on the current page.
                                if (exerciseQuestionBean.getExerciseType() == 0){
                                    Intent intent = new Intent(ExerciseActivity.SWITCH_PAGE_NEXT);
                                    localBroadcastManager.sendBroadcast(intent);
                                }
                                // Re-reads the answer status from ExerciseActivity after the tap,
                                // so the verdict text and icon follow the new choice.
                                updateMyAnswer();
                            }
                        });
                        break;
                    case 1://多选题
                        lvOptions.setChoiceMode(NoScrollListview.CHOICE_MODE_MULTIPLE);
                        lvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                adapter.notifyDataSetChanged();
                                updateMyAnswer();
                            }
                        });
                        break;
                    case 2://问答题
                        lvOptions.setVisibility(View.GONE);
                        tvQATMsg.setVisibility(View.VISIBLE);
                        tvQATMsg.setText(exerciseQuestionBean.getRightAnswer());
                        break;
                }
            }else{
                // In see mode, a type 2 question shows its answer text and hides the right/wrong
                // verdict block, since it has no options to judge.
                if (exerciseQuestionBean.getExerciseType() == 2){
                    lvOptions.setVisibility(View.GONE);
                    tvQATMsg.setVisibility(View.VISIBLE);
                    tvQATMsg.setText(exerciseQuestionBean.getRightAnswer());
                    llSysanswer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected void fetchData() {

    }

    /**
     * Status 2 from ExerciseActivity.getAnswerStatus gives the "right" text and icon; any other
     * status gives the "wrong" ones. In both cases the bean's right answer is appended.
     */
    public void updateMyAnswer() {
        if (2 == ExerciseActivity.getAnswerStatus(exerciseQuestionBean)) {
            tvSysAnswer.setText("恭喜您答对了，正确答案是 " + getRightAnswer());
            ivSysAnswer.setImageResource(R.drawable.answer_right);
        } else {
            tvSysAnswer.setText("很抱歉答错了，正确答案是 " + getRightAnswer());
            ivSysAnswer.setImageResource(R.drawable.answer_error);
        }
    }

    private String getRightAnswer() {
        return exerciseQuestionBean.getRightAnswer();
    }

}
