package com.garsaro.ykt.bean;

import java.util.List;

/**
 * One chapter of a course and its sections.
 */
public class CourseDetailBean {

    private String chapterName;
    private List<SectionsBean> sections;

    public String getChapterName() {
        return chapterName;
    }

    public List<SectionsBean> getSections() {
        return sections;
    }

    /**
     * One section (question set) of a chapter: the same fields as a daily-practice section.
     */
    public static class SectionsBean extends SectionBean {
    }
}
