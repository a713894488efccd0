/*
 * vlayout sub-adapter that lists courses from a caller-supplied list, laid out by the caller's
 * LayoutHelper. Each row shows the course and subject names and a Glide-loaded picture, and
 * tapping a row opens WebPageActivity on that course's page. The list is kept by reference, so the
 * item count is always its current size.
 */
package com.garsaro.ykt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.ui.web.WebPageActivity;

import java.util.List;

public class ExamHelperAdapter extends DelegateAdapter.Adapter<ExamHelperAdapter.ExamHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    private List<CoursesBean> mData;

    public ExamHelperAdapter(Context mContext, LayoutHelper mHelper, List<CoursesBean> mData) {
        this.mHelper = mHelper;
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public ExamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_course, parent, false);
        return new ExamHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExamHolder holder, int position) {
        // The bean captured here is the one the click listener below opens, so a tap uses the
        // course this row was bound with even if the list changes without a rebind.
        CoursesBean coursesBean = mData.get(position);
        holder.tvClassName.setText(coursesBean.getCourseName());
        holder.tvSubjectName.setText(coursesBean.getSubjectName());
        // Glide targets the row's own ImageView, so this load replaces any pending load a recycled
        // row still had for an earlier course.
        Glide.with(mContext).load(mData.get(position).getPictureUrl()).into(holder.ivHotCourse);
        holder.itemView.setOnClickListener(v ->

                {
                    Intent intent = new Intent(mContext, WebPageActivity.class);
                    intent.putExtra("webTitle", coursesBean.getCourseName());
                    intent.putExtra("webLoadUrl", coursesBean.getCourseUrl());
                    mContext.startActivity(intent);
                }

        );
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holder for one item_hot_course row, filled by ExamHelperAdapter$ExamHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    public class ExamHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_classname)
        TextView tvClassName;
        @BindView(R.id.tv_item_subjectname)
        TextView tvSubjectName;
        @BindView(R.id.tv_item_teacher)
        TextView tvItemTeacher;
        @BindView(R.id.iv_hot_course)
        ImageView ivHotCourse;

        public ExamHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
