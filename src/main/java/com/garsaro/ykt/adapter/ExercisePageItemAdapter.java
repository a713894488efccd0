/*
 * Feeds one QuestionItemFragment per question to a ViewPager through FragmentStatePagerAdapter.
 * Each page receives its question as a serialized Bundle argument, and the page count is the size
 * of the list.
 */
package com.garsaro.ykt.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garsaro.ykt.bean.ExerciseQuestionBean;
import com.garsaro.ykt.ui.classroom.fragment.QuestionItemFragment;

import java.util.List;

public class ExercisePageItemAdapter extends FragmentStatePagerAdapter {

    private List<ExerciseQuestionBean> exerciseQuestionBeanList;

    public ExercisePageItemAdapter(FragmentManager fm, List<ExerciseQuestionBean> list) {
        super(fm);
        this.exerciseQuestionBeanList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // For a position past the end of the list there is no page, and null is returned.
        if (position < exerciseQuestionBeanList.size()) {
            Bundle bundle = new Bundle();
            // The page fragment reads the question back from the key "question".
            bundle.putSerializable("question", exerciseQuestionBeanList.get(position));

            return QuestionItemFragment.newInstance(bundle);
        }

        return null;
    }

    @Override
    public int getCount() {
        return exerciseQuestionBeanList.size();
    }

}
