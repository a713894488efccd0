/*
 * Section list adapter for messages: header rows show MsgSection.header with the arrow and more
 * views hidden, and item rows show the message name of the wrapped item.
 */
package com.garsaro.ykt.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.MsgSection;
import com.garsaro.ykt.util.DisplayUtil;

import java.util.List;

public class AllNewsAdapter extends BaseSectionQuickAdapter<MsgSection, BaseViewHolder> {

    public AllNewsAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, MsgSection item) {
        helper.setText(R.id.tv_section, item.header);
        helper.setVisible(R.id.iv_arrow, false);
        helper.setVisible(R.id.tv_more, false);
        // New layout params on every header bind give the header full width and a 10dp top gap,
        // replacing whatever params the inflated layout had.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DisplayUtil.dp2px(10), 0, 0);
        helper.itemView.setLayoutParams(params);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgSection item) {
        helper.setText(R.id.tv_item_news, item.t.getMsgName());
    }

}
