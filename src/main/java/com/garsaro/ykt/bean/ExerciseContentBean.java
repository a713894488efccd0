package com.garsaro.ykt.bean;

import java.util.List;

/**
 * One group of questions of a section.
 */
public class ExerciseContentBean {

    private List<ExerciseQuestionBean> exerciseContents;

    public List<ExerciseQuestionBean> getExerciseContents() {
        return exerciseContents;
    }
}
