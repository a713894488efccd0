/*
 * Supplies a single vlayout section row whose content depends on the subject text given to the
 * constructor. With no subject the row shows a consult image that opens an online chat page in
 * WebPageActivity. With a subject it shows the subject text and opens ProjectDirectActivity when
 * tapped. The holder binds its views through ButterKnife.
 */
package com.garsaro.ykt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.garsaro.ykt.R;
import com.garsaro.ykt.ui.project.ProjectDirectActivity;
import com.garsaro.ykt.ui.web.WebPageActivity;

public class FixLayoutAdapter extends DelegateAdapter.Adapter<FixLayoutAdapter.FixHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private String subject;
    public FixLayoutAdapter(Context mContext,LayoutHelper helper,String subject)
    {
        this.mContext = mContext;
        mHelper = helper;
        this.subject = subject;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public FixHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fix_subject,parent,false);
        return new FixHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FixHolder holder, int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the consult image
        // and hides the subject layout.
        if (TextUtils.isEmpty(subject)) {
            holder.ivConsult.setVisibility(View.VISIBLE);
            holder.root.setVisibility(View.GONE);
            holder.ivConsult.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, WebPageActivity.class);
                // The chat URL and the title are passed in the "webLoadUrl" and "webTitle" extras
                // that WebPageActivity receives.
                intent.putExtra("webLoadUrl", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
                intent.putExtra("webTitle", "在线咨询");
                mContext.startActivity(intent);
            });
        } else {
            holder.ivConsult.setVisibility(View.GONE);
            holder.root.setVisibility(View.VISIBLE);
            holder.tvSubject.setText(subject);
            // Here the listener goes on the whole item view, while in the consult branch it goes
            // only on the consult image.
            holder.itemView.setOnClickListener(view -> {
                mContext.startActivity(new Intent(mContext, ProjectDirectActivity.class));
            });
        }
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, whatever the subject.
        return 1;
    }
    public class FixHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_consult)
        ImageView ivConsult;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.root_subject)
        LinearLayout root;
        public FixHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
