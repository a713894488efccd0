/*
 * Shows courses as grid cells in a vlayout DelegateAdapter section laid out by the given
 * LayoutHelper. Each cell holds the course picture, name, price, subject and a pay or free badge.
 * Tapping a cell opens WebPageActivity on the course's own URL. The holder binds its views through
 * ButterKnife.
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

import java.util.ArrayList;
import java.util.List;

public class GridHelperAdapter extends DelegateAdapter.Adapter<GridHelperAdapter.GridHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    /**
     * The empty list is replaced in the constructor, so a null argument leaves mData null.
     */
    private List<CoursesBean> mData = new ArrayList<>();
    public GridHelperAdapter(Context context, LayoutHelper helper,List<CoursesBean> data)
    {
        this.mContext = context;
        this.mHelper = helper;
        this.mData = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public GridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_course,parent,false);
        return new GridHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridHolder holder, int position) {
        CoursesBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getPictureUrl()).into(holder.ivCourse);
        holder.tvCoursename.setText(bean.getCourseName());
        // The price's string form follows the yuan sign, so a price of 99 reads as "¥99" followed
        // by whatever decimals getPrice's type prints.
        holder.tvPrice.setText("¥" + bean.getPrice());
        holder.tvISub.setText(bean.getSubjectName());
        // Only a positive price shows the pay badge; zero or less shows the free badge.
        holder.ivFree.setImageResource(bean.getPrice()>0 ? R.drawable.ic_pay : R.drawable.ic_free);
        // The bean is captured here, so a tap opens the course that was bound to this cell, with
        // its name as the page title.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, WebPageActivity.class);
            intent.putExtra("webTitle",bean.getCourseName());
            intent.putExtra("webLoadUrl",bean.getCourseUrl());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    public class GridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_course)
        ImageView ivCourse;
        @BindView(R.id.tv_item_coursename)
        TextView tvCoursename;
        @BindView(R.id.tv_item_courseprice)
        TextView tvPrice;
        @BindView(R.id.tv_item_sub)
        TextView tvISub;
        @BindView(R.id.iv_item_free)
        ImageView ivFree;
        public GridHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
