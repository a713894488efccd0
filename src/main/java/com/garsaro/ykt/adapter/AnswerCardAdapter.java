/*
 * Grid adapter for an exercise answer card that turns each position into a numbered square. Each
 * square's fill color comes from ExerciseActivity.getAnswerStatus for that question, using one
 * palette in review mode (showMode) and another while answering. The current question is
 * highlighted over both palettes. The list is held by reference, and getCount reads its size on
 * each call.
 */
package com.garsaro.ykt.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.ExerciseQuestionBean;
import com.garsaro.ykt.ui.classroom.ExerciseActivity;
import com.garsaro.ykt.util.DisplayUtil;

import java.util.List;

public class AnswerCardAdapter extends BaseAdapter {

    private List<ExerciseQuestionBean> exerciseQuestionBeanList;
    private Context mContext;

    /**
     * Position painted with color_exec_select; a change made through setCurrentAnswerIndex only
     * shows once the grid asks for its cells again.
     */
    private int currentAnswerIndex;
    private Boolean showMode;

    public AnswerCardAdapter(Context mContext, List<ExerciseQuestionBean> exerciseQuestionBeanList, int currentAnswerIndex, boolean showMode) {
        this.mContext = mContext;
        this.exerciseQuestionBeanList = exerciseQuestionBeanList;
        this.currentAnswerIndex = currentAnswerIndex;
        this.showMode = showMode;
    }

    @Override
    public int getCount() {
        return exerciseQuestionBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is built on every call and convertView is ignored, so no state carries over
        // between positions.
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new AbsListView.LayoutParams(80, 80));
        textView.setPadding(5, 5, 5, 5);
        // Labels are 1-based: position 0 shows 1, and position 99 is the first to show a
        // three-digit label (100) and take the smaller text.
        int number = position + 1;
        textView.setText(number + "");
        textView.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        textView.setBackgroundResource(R.drawable.option_single_normal);
        if (number > 99) {
            // 三位数题号缩小字号
            textView.setTextSize(DisplayUtil.px2sp(textView.getTextSize() * 3 / 4));
            textView.setPadding(2, 2, 2, 2);
        }
        // The cast requires option_single_normal to inflate to a GradientDrawable; any other
        // drawable type throws ClassCastException here.
        GradientDrawable background = (GradientDrawable) textView.getBackground();
        if (background != null) {
            // Cells share the drawable's state until it is mutated, so each cell gets its own.
            background.mutate();
            if (exerciseQuestionBeanList != null) {
                int color = ExerciseActivity.getAnswerStatus(exerciseQuestionBeanList.get(position));
                // In review mode only status 2 counts as right, and every other status, including
                // unanswered, gets color_exec_error; while answering, any positive status counts
                // as done.
                if (showMode) {
                    if (2 == color) {
                        color = mContext.getResources().getColor(R.color.color_exec_right);
                    } else {
                        color = mContext.getResources().getColor(R.color.color_exec_error);
                    }
                } else {
                    if (color > 0) {
                        color = mContext.getResources().getColor(R.color.color_exec_ctrl);
                    } else {
                        color = mContext.getResources().getColor(R.color.color_exec_notctrl);
                    }
                }
                // Applied last, so the current question shows the select color whatever its answer
                // status.
                if (this.currentAnswerIndex == position) {
                    color = mContext.getResources().getColor(R.color.color_exec_select);
                }
                background.setColor(color);
                // The border takes the fill color, so it blends into the cell.
                background.setStroke(0, color);
            }
        }
        return textView;
    }


    public int getCurrentAnswerIndex() {
        return currentAnswerIndex;
    }

    public void setCurrentAnswerIndex(int currentAnswerIndex) {
        this.currentAnswerIndex = currentAnswerIndex;
    }
}
