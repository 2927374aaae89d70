/*
 * Read-only serializable game of a course: id, title, target, material and process text, a list of
 * result image strings and result text.
 */
package com.branonor.ppme.app.bean.parent;

import java.io.Serializable;
import java.util.List;

public class CourseGame implements Serializable {
    private String id;
    private String title;
    private String target;
    private String material;
    private String process;
    /**
     * Returned as held, so callers share the list; null if never filled.
     */
    private List<String> resultImg;
    private String result;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTarget() {
        return target;
    }

    public String getMaterial() {
        return material;
    }

    public String getProcess() {
        return process;
    }

    public List<String> getResultImg() {
        return resultImg;
    }

    public String getResult() {
        return result;
    }
}
