/*
 * Read-only message from a teacher: name, avatar and position text, the time as a Date, and the
 * content text.
 */
package com.branonor.ppme.app.bean;

import java.util.Date;

public class TeacherWordBean {
    private String name;
    private String avatar;
    private String position;
    private Date time;
    private String content;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public Date getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
