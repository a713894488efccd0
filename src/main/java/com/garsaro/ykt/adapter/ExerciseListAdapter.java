/*
 * Lists test-paper sections through BaseQuickAdapter, which calls convert for each row with its
 * SectionBean. Each row shows the section name, a paper number taken from its position, the
 * exercise count, a free or VIP badge and a fixed icon.
 */
package com.garsaro.ykt.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.SectionBean;
import com.garsaro.ykt.util.DisplayUtil;

import java.util.List;

public class ExerciseListAdapter extends BaseQuickAdapter<SectionBean, BaseViewHolder> {

    public ExerciseListAdapter(int layoutResId, @Nullable List<SectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionBean item) {
        // The paper number is the layout position plus one, so the first row reads "第1套试卷". A
        // count of 20 reads "共20題". A free section gets ic_free and any other gets ic_vip.
        helper.setText(R.id.tv_name, item.getSectionName())
                .setText(R.id.tv_oneword, "第" + (helper.getLayoutPosition() + 1) + "套试卷")
                .setText(R.id.tv_exampaper,"共" +item.getExerciseCount() + "題")
                .setImageResource(R.id.iv_free,item.isFree() ? R.drawable.ic_free : R.drawable.ic_vip);
        // The left padding is converted from 10 dp to pixels by DisplayUtil.
        helper.getView(R.id.tv_exampaper).setPadding(DisplayUtil.dp2px(10f),0,0,0);
        helper.setImageResource(R.id.iv_ic,R.drawable.ic_daily);
    }
}
