package com.garsaro.ykt.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.CourseDetailBean;
import com.garsaro.ykt.bean.DetailSection;

import java.util.List;

/**
 * Lists course sections under headers. Header rows show only their text, with the arrow and the
 * more link hidden.
 */
public class SectionListAdapter extends BaseSectionQuickAdapter<DetailSection, BaseViewHolder> {
    public SectionListAdapter(int layoutResId, int sectionHeadResId, List<DetailSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DetailSection item) {
        helper.setText(R.id.tv_section, item.header)
                .setVisible(R.id.iv_arrow, false)
                .setVisible(R.id.tv_more, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailSection item) {
        CourseDetailBean.SectionsBean sectionsBean = item.t;
        helper.setText(R.id.tv_title, sectionsBean.getSectionName())
                .setText(R.id.tv_index, "第" + getPaperNumber(helper.getLayoutPosition()) + "套试卷")
                .setText(R.id.tv_examcount, "共" + sectionsBean.getExerciseCount() + "題")
                .setImageResource(R.id.iv_free, sectionsBean.isFree() ? R.drawable.ic_free : R.drawable.ic_vip);
        // A lone row hides both divider lines. Otherwise the first row hides its top line and the
        // last row hides its bottom line. A reused row shows both again first.
        helper.setVisible(R.id.line_top, true).setVisible(R.id.line_bottom, true);
        if (getItemCount() == 1) {
            helper.setVisible(R.id.line_top, false);
            helper.setVisible(R.id.line_bottom, false);
        } else if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.line_top, false);
        } else if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.line_bottom, false);
        }
    }

    /**
     * The number of the paper at position: papers are numbered from 1 after each header.
     */
    public int getPaperNumber(int position) {
        int number = 1;
        while (position - number >= 0 && !getData().get(position - number).isHeader) {
            number++;
        }
        return number;
    }
}
