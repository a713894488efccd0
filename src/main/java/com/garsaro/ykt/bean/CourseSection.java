/*
 * Sectioned list row: either a header holding a title string or an item wrapping one CoursesBean.
 */
package com.garsaro.ykt.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CourseSection extends SectionEntity<CoursesBean> {
    public CourseSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourseSection(CoursesBean list) {
        super(list);
    }

}
