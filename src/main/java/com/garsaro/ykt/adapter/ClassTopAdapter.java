/*
 * vlayout sub-adapter that renders exactly one row of four shortcuts, laid out by the LayoutHelper
 * the caller supplies. Three of the shortcuts start another screen with a title in a Bundle, and
 * two of those also pass courseType to CourseListActivity.
 */
package com.garsaro.ykt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.garsaro.ykt.R;
import com.garsaro.ykt.ui.classroom.CourseListActivity;
import com.garsaro.ykt.ui.classroom.ExerciseListActivity;

public class ClassTopAdapter extends DelegateAdapter.Adapter<ClassTopAdapter.TopViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;

    public ClassTopAdapter(Context mContext, LayoutHelper mHelper) {
        this.mContext = mContext;
        this.mHelper = mHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public TopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_classtop, parent, false);
        return new TopViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TopViewHolder holder, int position) {
        // Listeners are set again on every bind, each replacing the previous one; this shortcut
        // opens ExerciseListActivity with only a title and no courseType.
        holder.tvExercise.setOnClickListener(v ->

                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "每日一练");
                    Intent intent = new Intent(mContext, ExerciseListActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

        );
        holder.tvQuest.setOnClickListener(v ->

                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "题库");
                    // courseType 2 is the question-bank listing; CourseListAdapter treats any
                    // value other than 1 as a row with a paper count.
                    bundle.putInt("courseType", 2);
                    Intent intent = new Intent(mContext, CourseListActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

        );
        holder.tvVideo.setOnClickListener(v ->

                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "视频课程");
                    // courseType 1 is the video-course listing, which CourseListAdapter shows with
                    // a price in place of a paper count.
                    bundle.putInt("courseType", 1);
                    Intent intent = new Intent(mContext, CourseListActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

        );
        holder.tvMall.setOnClickListener(v ->

                {
                }

        );
    }

    /**
     * Always one row, so onBindViewHolder only ever sees position 0 and does not read it.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Inner holder whose four fields are filled by ClassTopAdapter$TopViewHolder_ViewBinding when
     * ButterKnife.bind runs in its constructor.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_quest)
        TextView tvQuest;
        @BindView(R.id.tv_video)
        TextView tvVideo;
        @BindView(R.id.tv_exercise)
        TextView tvExercise;
        @BindView(R.id.tv_mall)
        TextView tvMall;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
