/*
 * Read-only record of the signed-in user, with a getter for each field and no setters. Besides the
 * user's id, name, picture and code, it carries the chosen project and category with their names,
 * and the organization's code, name and picture.
 */
package com.garsaro.ykt.bean;

/**
 * Signed-in user as the server sends it; stored as JSON under "user" in preferences.
 */
public class UserBean {

    /**
     * Course screens send this id with their requests; ClassRoomFragment sends 0 in its place when
     * no user is held.
     */
    private int userId;
    private String userName;
    private String userPicture;
    private String userCode;
    private boolean userCodeFlag;
    private int projectId;
    private String projectName;
    private int categoryId;
    private String categoryName;
    private String organCode;
    private String organName;
    private String organPicture;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public String getUserCode() {
        return userCode;
    }

    /**
     * Whether userCode is a student number.
     */
    public boolean userCodeFlag() {
        return userCodeFlag;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getOrganCode() {
        return organCode;
    }

    public String getOrganName() {
        return organName;
    }

    public String getOrganPicture() {
        return organPicture;
    }
}
