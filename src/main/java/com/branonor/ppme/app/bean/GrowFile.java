/*
 * Read-only record of one growth entry: the tutor's name and group, an image URL, a time text and
 * content text, all as strings.
 */
package com.branonor.ppme.app.bean;

public class GrowFile {
    private String tutorName;
    private String tutorGroup;
    private String imgUrl;
    private String time;
    private String content;

    public String getTutorName() {
        return tutorName;
    }

    public String getTutorGroup() {
        return tutorGroup;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
