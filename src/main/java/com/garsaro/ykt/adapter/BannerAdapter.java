/*
 * Feeds one picture row per advertisement into a vlayout DelegateAdapter. The LayoutHelper passed
 * in decides how the rows are arranged. Each row inflates item_banner, and on bind Glide loads
 * that advertisement's picture URL into its image view. The list is kept by reference, so later
 * changes to it show only after the adapter is notified.
 */
package com.garsaro.ykt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.HomeBean;

import java.util.List;

/**
 * Advertisement block of the find page: one picture row per advertisement.
 */
public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.BannerHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private List<HomeBean.AdvertisementsBean> mData;

    public BannerAdapter(Context context, LayoutHelper helper, List<HomeBean.AdvertisementsBean> data) {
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
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, parent, false);
        return new BannerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        // position indexes mData directly, so the count getItemCount reports must match the list's
        // size.
        Glide.with(mContext).load(mData.get(position).getPictureUrl()).into(holder.ivBanner);
    }

    @Override
    public int getItemCount() {
        // An empty list gives a block with no rows.
        return mData.size();
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        ImageView ivBanner;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            // The image view is looked up once per holder, so binding does not search the view
            // tree each time a row is reused.
            ivBanner = itemView.findViewById(R.id.iv_banner);
        }
    }
}
