package com.garsaro.ykt.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question. exerciseType is 0 single choice, 1 multiple choice, 2 question and answer and 3
 * judgement. It travels to QuestionItemFragment in a Bundle, so it is Serializable.
 */
public class ExerciseQuestionBean implements Serializable {

    private int exerciseTypeId;
    private int exerciseContentId;
    private String exerciseName;
    private String exerciseContent;
    private List<ExerciseQuestionOptionBean> optionss;
    private String rightAnswer;
    private String answerAnalysis;
    private int score;
    private String exerciseContentPicture;
    private String exerciseAnswerPicture;
    private int exerciseType;
    private String description;

    public ExerciseQuestionBean(int exerciseTypeId, int exerciseContentId, String exerciseName, String exerciseContent,
                                List<ExerciseQuestionOptionBean> optionss, String rightAnswer, String answerAnalysis, int score,
                                String exerciseContentPicture, String exerciseAnswerPicture, int exerciseType, String description) {
        this.exerciseTypeId = exerciseTypeId;
        this.exerciseContentId = exerciseContentId;
        this.exerciseName = exerciseName;
        this.exerciseContent = exerciseContent;
        this.optionss = optionss;
        this.rightAnswer = rightAnswer;
        this.answerAnalysis = answerAnalysis;
        this.score = score;
        this.exerciseContentPicture = exerciseContentPicture;
        this.exerciseAnswerPicture = exerciseAnswerPicture;
        this.exerciseType = exerciseType;
        this.description = description;
    }

    public int getExerciseTypeId() {
        return exerciseTypeId;
    }

    public int getExerciseContentId() {
        return exerciseContentId;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public String getExerciseContent() {
        return exerciseContent;
    }

    public List<ExerciseQuestionOptionBean> getOptionss() {
        return optionss;
    }

    /**
     * The same list on every call: the options adapter writes the learner's choices into it, and
     * the answer status and the report read them back. A question without options gets an empty
     * list.
     */
    public List<ExerciseQuestionOptionBean> getQuestionOptions() {
        if (optionss == null) {
            optionss = new ArrayList<>();
        }
        return optionss;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getAnswerAnalysis() {
        return answerAnalysis;
    }

    public int getScore() {
        return score;
    }

    public String getExerciseContentPicture() {
        return exerciseContentPicture;
    }

    public String getExerciseAnswerPicture() {
        return exerciseAnswerPicture;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public String getDescription() {
        return description;
    }
}
