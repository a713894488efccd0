/*
 * Data holder for the home screen payload: six course lists, a list of advertisements and a list
 * of messages, each with a plain getter and setter. The getters hand back the stored list itself
 * rather than a copy, so a caller that mutates it changes this object. Every field stays null
 * until set, so callers must allow for a missing list. The two nested static classes are flat
 * records for the advertisement and message entries.
 */
package com.garsaro.ykt.bean;

import java.util.List;

public class HomeBean {

    /**
     * All six course lists share the CoursesBean element type and differ only in the field that
     * holds them.
     */
    private List<CoursesBean> bestViedoCourses;
    private List<CoursesBean> bestPublicCourses;
    private List<CoursesBean> bestExercises;
    private List<CoursesBean> lastViedoCourses;
    private List<CoursesBean> lastExercises;
    private List<CoursesBean> dailyExercises;
    /**
     * These two lists use the nested classes below as element types, not CoursesBean.
     */
    private List<AdvertisementsBean> advertisements;
    private List<NewMsgsBean> newMsgs;

    public List<CoursesBean> getBestViedoCourses() {
        return bestViedoCourses;
    }

    public void setBestViedoCourses(List<CoursesBean> bestViedoCourses) {
        this.bestViedoCourses = bestViedoCourses;
    }

    public List<CoursesBean> getBestPublicCourses() {
        return bestPublicCourses;
    }

    public void setBestPublicCourses(List<CoursesBean> bestPublicCourses) {
        this.bestPublicCourses = bestPublicCourses;
    }

    public List<CoursesBean> getBestExercises() {
        return bestExercises;
    }

    public void setBestExercises(List<CoursesBean> bestExercises) {
        this.bestExercises = bestExercises;
    }

    public List<CoursesBean> getLastViedoCourses() {
        return lastViedoCourses;
    }

    public void setLastViedoCourses(List<CoursesBean> lastViedoCourses) {
        this.lastViedoCourses = lastViedoCourses;
    }

    public List<CoursesBean> getLastExercises() {
        return lastExercises;
    }

    public void setLastExercises(List<CoursesBean> lastExercises) {
        this.lastExercises = lastExercises;
    }

    public List<CoursesBean> getDailyExercises() {
        return dailyExercises;
    }

    public void setDailyExercises(List<CoursesBean> dailyExercises) {
        this.dailyExercises = dailyExercises;
    }

    public List<AdvertisementsBean> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<AdvertisementsBean> advertisements) {
        this.advertisements = advertisements;
    }

    public List<NewMsgsBean> getNewMsgs() {
        return newMsgs;
    }

    public void setNewMsgs(List<NewMsgsBean> newMsgs) {
        this.newMsgs = newMsgs;
    }

    /**
     * Advertisement entry: two int ids and a picture URL string; the ints stay 0 and the string
     * null when never set.
     */
    public static class AdvertisementsBean {
        private int advertisementId;
        private int projectId;
        private String pictureUrl;

        public int getAdvertisementId() {
            return advertisementId;
        }

        public void setAdvertisementId(int advertisementId) {
            this.advertisementId = advertisementId;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }

    /**
     * Message entry: an int id plus three strings, among them a content URL and a name; the
     * strings stay null until set.
     */
    public static class NewMsgsBean {
        private int newMsgId;
        private String oneWord;
        private String msgContentUrl;
        private String msgName;

        public int getNewMsgId() {
            return newMsgId;
        }

        public void setNewMsgId(int newMsgId) {
            this.newMsgId = newMsgId;
        }

        public String getOneWord() {
            return oneWord;
        }

        public void setOneWord(String oneWord) {
            this.oneWord = oneWord;
        }

        public String getMsgContentUrl() {
            return msgContentUrl;
        }

        public void setMsgContentUrl(String msgContentUrl) {
            this.msgContentUrl = msgContentUrl;
        }

        public String getMsgName() {
            return msgName;
        }

        public void setMsgName(String msgName) {
            this.msgName = msgName;
        }
    }
}
