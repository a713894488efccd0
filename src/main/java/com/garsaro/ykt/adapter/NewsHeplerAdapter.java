/*
 * Shows news messages as rows in a vlayout DelegateAdapter section, one row per list entry. Each
 * row shows the message name with an inform icon on its left. Tapping a row opens WebPageActivity,
 * titled with the app name, on that message's content URL. The caller supplies the layout helper
 * and the list. The adapter keeps the list it was given and reads it on every bind, count and
 * click.
 */
package com.garsaro.ykt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.HomeBean;
import com.garsaro.ykt.ui.web.WebPageActivity;
import com.garsaro.ykt.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsHeplerAdapter extends DelegateAdapter.Adapter<NewsHeplerAdapter.NewsHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    /**
     * The initial empty list is replaced in the constructor by the caller's list. That same list
     * is used directly, so a null argument makes getItemCount throw.
     */
    private List<HomeBean.NewMsgsBean> mData = new ArrayList<>();

    public NewsHeplerAdapter(Context context, LayoutHelper helper, List<HomeBean.NewMsgsBean> data) {
        this.mContext = context;
        this.mHelper = helper;
        this.mData = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, which tells vlayout how this section's
        // rows are arranged.
        return mHelper;
    }

    @NonNull
    @Override
    public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsHolder holder, int position) {
        holder.tvItemNews.setText(mData.get(position).getMsgName());
        // The image is hidden on every bind, so a recycled row never shows it.
        holder.ivMsg.setVisibility(View.GONE);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_inform);
        holder.tvItemNews.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // A 5 dp gap, converted to pixels, separates the icon from the text.
        holder.tvItemNews.setCompoundDrawablePadding(DisplayUtil.dp2px(5.0F));
        // The listener keeps the position from bind time and reads mData again when tapped. The
        // URL therefore comes from whatever entry sits at that index at click time.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, WebPageActivity.class);
            intent.putExtra("webTitle", mContext.getString(R.string.app_name));
            intent.putExtra("webLoadUrl", mData.get(position).getMsgContentUrl());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class NewsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_news)
        TextView tvItemNews;
        @BindView(R.id.iv_msg)
        ImageView ivMsg;

        public NewsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
