/*
 * Renders one section heading row in a vlayout DelegateAdapter, with its text taken from the given
 * string list. A tap on the row goes to the listener set through setOnItemClickListener, together
 * with the row's position. If no listener has been set, the tap does nothing.
 */
package com.garsaro.ykt.adapter;

import android.content.Context;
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

import java.util.List;

public class SectionAdapter extends DelegateAdapter.Adapter<SectionAdapter.SectionHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private List<String> mData;
    private SectionOnItemClickListener itemClickListener;

    public SectionAdapter(Context context, LayoutHelper helper, List<String> data) {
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
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_section, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        // With a count of one, only position 0 is bound, so only the first string is shown. An
        // empty list throws here.
        holder.tvSection.setText(mData.get(position));
        holder.itemView.setOnClickListener(view -> {
            // The listener is read when the tap happens, so one set after binding is still used.
            SectionOnItemClickListener listener = itemClickListener;
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        });
    }

    public void setOnItemClickListener(SectionOnItemClickListener onItemClickListener){
        itemClickListener = onItemClickListener;
    }

    /**
     * Callback for taps on the heading row. The position it receives is the row's index within
     * this adapter.
     */
    public interface SectionOnItemClickListener{
        void onItemClick(View v,int position);
    }

    @Override
    public int getItemCount() {
        // Always reports one row, whatever the list size. Strings after the first are never shown.
        return 1;
    }

    public class SectionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_section)
        TextView tvSection;

        public SectionHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
