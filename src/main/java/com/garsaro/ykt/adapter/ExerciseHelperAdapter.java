/*
 * Shows courses as rows in a vlayout DelegateAdapter section, using the LayoutHelper given by the
 * caller. onCreateViewHolder inflates item_exercise and the holder binds its views through
 * ButterKnife. onBindViewHolder fills each row from the CoursesBean at that position and wires a
 * click that goes to the listener set through setOnItemClickListener. The listener is read when
 * the click happens, not when the row is bound.
 */
package com.garsaro.ykt.adapter;

import android.content.Context;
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
import com.garsaro.ykt.util.DisplayUtil;

import java.util.List;

public class ExerciseHelperAdapter extends DelegateAdapter.Adapter<ExerciseHelperAdapter.ExerciseHolder> {

    private LayoutHelper mHelper;
    private Context mContext;
    private List<CoursesBean> mData;

    /**
     * The list is kept by reference, not copied, so later changes to it show up here.
     */
    public ExerciseHelperAdapter(Context context, LayoutHelper helper, List<CoursesBean> data) {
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
    public ExerciseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exercise,parent,false);
        return new ExerciseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExerciseHolder holder, final int position) {
        // With no list the holder is left as it was; getItemCount still calls size() on mData.
        if (this.mData == null)
            return;
        // The bean is stored on the holder so the price check below reads the same object the
        // texts came from.
        holder.coursesBean = mData.get(position);
        holder.tvName.setText(mData.get(position).getCourseName());
        holder.tvOneword.setText(mData.get(position).getOneWord());
        Glide.with(mContext).load(mData.get(position).getPictureUrl()).into(holder.ivIc);
        holder.tvExampaper.setPadding(DisplayUtil.dp2px(10f),0,0,0);
        // The course count is joined to a fixed suffix, so a count of 12 shows as "12张试卷".
        holder.tvExampaper.setText(mData.get(position).getCourseCount() + "张试卷");
        // Only a price above zero shows the pay icon; zero or a negative price shows the free
        // icon.
        holder.ivFree.setImageResource(holder.coursesBean.getPrice() > 0 ?R.drawable.ic_pay : R.drawable.ic_free);
        // The position is captured at bind time, so the click reports the index the row had when
        // it was last bound.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                // The transition name is set on the clicked view before the callback so the
                // listener can use it for a shared-element transition.
                view.setTransitionName("item_exercise");
                clickListener.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ExerciseHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_ic)
        ImageView ivIc;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_oneword)
        TextView tvOneword;
        @BindView(R.id.iv_free)
        ImageView ivFree;
        @BindView(R.id.tv_exampaper)
        TextView tvExampaper;

        CoursesBean coursesBean;

        public ExerciseHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; until then row clicks do nothing.
     */
    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int pos);
    }
}
