/*
 * Sectioned list row: a header built from a title string, or an item wrapping one
 * CourseDetailBean.SectionsBean.
 */
package com.garsaro.ykt.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DetailSection extends SectionEntity<CourseDetailBean.SectionsBean> {
    public DetailSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DetailSection(CourseDetailBean.SectionsBean list) {
        super(list);
    }

}
