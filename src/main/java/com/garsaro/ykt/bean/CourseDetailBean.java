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
     * One section (question set) of a chapter.
     */
    public static class SectionsBean {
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
}
