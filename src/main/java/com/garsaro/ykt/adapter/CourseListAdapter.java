/*
 * Section list adapter for course listings. Headers show the section title with a 10dp top margin,
 * with the arrow and more views hidden. Course rows show the name, a one-line text, a cover loaded
 * with Glide, and a third field chosen by courseType.
 */
package com.garsaro.ykt.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.CourseSection;
import com.garsaro.ykt.bean.CoursesBean;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.LogUtil;

import java.util.List;

public class CourseListAdapter extends BaseSectionQuickAdapter<CourseSection, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch in convert: 1 shows a
     * red price, and anything else shows the free badge and a paper count.
     */
    private int courseType;
    private List<CourseSection> sectionList;

    public CourseListAdapter(int layoutResId, int sectionHeadResId, List sectionList, int courseType) {
        super(layoutResId, sectionHeadResId, sectionList);
        this.courseType = courseType;
        this.sectionList = sectionList;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, CourseSection courseSection) {
        LogUtil.e("头布局---" + courseSection.header);
        helper.setText(R.id.tv_section, courseSection.header);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DisplayUtil.dp2px(10), 0, 0);
        helper.itemView.setLayoutParams(params);
        helper.setVisible(R.id.iv_arrow, false);
        helper.setVisible(R.id.tv_more, false);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, CourseSection courseSection) {
        CoursesBean coursesBean = courseSection.t;
        LogUtil.e("列表---" + coursesBean.getCourseName());
        helper.setText(R.id.tv_name, coursesBean.getCourseName());
        helper.setText(R.id.tv_oneword, coursesBean.getOneWord());

        if (courseType == 1) {
            // Passing false to setGone makes the free badge GONE, so it takes no space next to the
            // price.
            helper.setGone(R.id.iv_free, false);
            // A price of 30 renders as ¥ 30元.
            helper.setText(R.id.tv_exampaper, "¥ " + coursesBean.getPrice() + "元");
            helper.setTextColor(R.id.tv_exampaper, mContext.getResources().getColor(R.color.colorRed));
        } else {
            helper.setVisible(R.id.iv_free, true);
            helper.getView(R.id.tv_exampaper).setPadding(DisplayUtil.dp2px(10), 0, 0, 0);
            // A count of 5 renders as 5张试卷.
            helper.setText(R.id.tv_exampaper, coursesBean.getCourseCount() + "张试卷");
        }

        // Glide loads the cover asynchronously into iv_ic, and a later bind of the same recycled
        // row replaces any pending load for that view.
        Glide.with(mContext)
                .load(coursesBean.getPictureUrl())
                .into((ImageView) helper.getView(R.id.iv_ic));

    }


}
