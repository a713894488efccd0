/*
 * Read-only section fields, which CourseDetailBean.SectionsBean inherits. CourseSectionActivity
 * reads sectionId, sectionName and exerciseCount when it opens a section's questions.
 */
package com.garsaro.ykt.bean;

/**
 * One daily-practice section (question set).
 */
public class SectionBean {

    private int sectionId;
    private String sectionName;
    private int exerciseCount;
    private boolean free;

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public boolean isFree() {
        return free;
    }
}
