/*
 * Read-only serializable record of one snapshot: an id, a Date, week text, content, location and
 * an image string.
 */
package com.branonor.ppme.app.bean;

import java.io.Serializable;
import java.util.Date;

public class SnapPerWeek implements Serializable {
    private String id;
    /**
     * The week label is a separate string and is not derived from this date here.
     */
    private Date date;
    private String week;
    private String content;
    private String location;
    private String image;

    public String getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getContent() {
        return content;
    }

    public String getLocation() {
        return location;
    }

    public String getImage() {
        return image;
    }
}
