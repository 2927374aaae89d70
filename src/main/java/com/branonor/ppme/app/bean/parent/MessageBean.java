/*
 * Read-only message with a title, a Date and an image string.
 */
package com.branonor.ppme.app.bean.parent;

import java.util.Date;

public class MessageBean {
    private String title;
    private Date date;
    private String img;

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }

    public String getImg() {
        return img;
    }
}
