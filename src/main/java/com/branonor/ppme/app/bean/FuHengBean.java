/*
 * Holds a title and its list of Stage entries; only the stages can be replaced after creation.
 */
package com.branonor.ppme.app.bean;

import java.util.List;

public class FuHengBean {
    private String title;
    private List<Stage> stages;

    public String getTitle() {
        return title;
    }

    public List<Stage> getStages() {
        return stages;
    }

    public void setStages(List<Stage> stages) {
        this.stages = stages;
    }
}
