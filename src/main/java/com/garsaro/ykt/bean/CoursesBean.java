/*
 * Holds one course as read from the server. The class has no setters and never assigns its fields
 * itself, so callers only read them. ClassRoomFragment and CourseListActivity hand it to
 * CourseSectionActivity.
 */
package com.garsaro.ykt.bean;

import java.io.Serializable;

/**
 * One course (video course or question bank). It travels to CourseSectionActivity in an
 * intent, so it is Serializable.
 */
public class CoursesBean implements Serializable {

    /**
     * CourseSectionActivity sends this id to getCourseDetail to load the course's chapters.
     */
    private int courseId;
    private String courseName;
    private String subjectName;
    private String oneWord;
    private String pictureUrl;
    private String courseUrl;
    private int price;
    private int courseCount;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getOneWord() {
        return oneWord;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getCourseCount() {
        return courseCount;
    }
}
