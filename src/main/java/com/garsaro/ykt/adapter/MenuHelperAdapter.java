/*
 * Declares a vlayout section for item_classtop rows. It reports zero items, so the RecyclerView
 * never creates or binds a MenuHolder. The layout helper it returns comes from the mhelper field.
 */
package com.garsaro.ykt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.garsaro.ykt.R;

public class  MenuHelperAdapter extends DelegateAdapter.Adapter<MenuHelperAdapter.MenuHolder> {
    private Context mContext;
    private int[] mResIds;
    private String[] mStrings;
    private LayoutHelper mhelper;
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mhelper;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_classtop,parent,false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With zero items this section takes no space in the layout.
        return 0;
    }
    public class MenuHolder extends RecyclerView.ViewHolder
    {
        public MenuHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
