/*
 * Binds courses to rows through BaseQuickAdapter. For each row convert sets the course name and
 * one-line text and loads the course picture into iv_ic with Glide.
 */
package com.garsaro.ykt.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.CoursesBean;

import java.util.List;

public class FamousCourseAdapter extends BaseQuickAdapter<CoursesBean, BaseViewHolder> {

    public FamousCourseAdapter(int layoutResId, @Nullable List<CoursesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursesBean item) {
        helper.setText(R.id.tv_name, item.getCourseName());
        helper.setText(R.id.tv_oneword, item.getOneWord());
        // mContext is supplied by BaseQuickAdapter.
        Glide.with(mContext).load(item.getPictureUrl()).into((ImageView)helper.getView(R.id.iv_ic));
    }
}
