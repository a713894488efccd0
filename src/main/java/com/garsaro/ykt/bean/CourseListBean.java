package com.garsaro.ykt.bean;

import java.util.List;

/**
 * One subject of the course list and its courses.
 */
public class CourseListBean {

    private String subjectName;
    private List<CoursesBean> courses;

    public String getSubjectName() {
        return subjectName;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }
}
