/*
 * Read-only holder of a project's id and name and its list of categories. Neither class has
 * setters, and the nested class holds just an id and a name per category.
 */
package com.garsaro.ykt.bean;

import java.util.List;

/**
 * One project (career direction) and its categories.
 */
public class ProjectDirectBean {

    private int projectId;
    private String projectName;
    private List<CategorysBean> categorys;

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    /**
     * One category of a project.
     */
    public static class CategorysBean {
        private int categoryId;
        private String categoryName;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
