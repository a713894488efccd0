package com.garsaro.ykt.bean;

import java.io.Serializable;

/**
 * One option of a question: its letter, its text, whether it is right, and whether the
 * learner chose it.
 */
public class ExerciseQuestionOptionBean implements Serializable {

    private String name;
    private String description;
    private boolean rightflg;
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean getRightflg() {
        return rightflg;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
