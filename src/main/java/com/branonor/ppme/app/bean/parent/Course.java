/*
 * Read-only serializable lesson entry linking a course id to an order id, with title, index, icon
 * string, int type and status, a paid flag and an appointment Date.
 */
package com.branonor.ppme.app.bean.parent;

import java.io.Serializable;
import java.util.Date;

public class Course implements Serializable {
    private String courseId;
    private String orderId;
    private String title;
    private int index;
    private String courseIcon;
    private int courseType;
    /**
     * status and courseType are plain ints with no meaning fixed here; index is likewise just an
     * int.
     */
    private int status;
    private boolean paid;
    private Date courseAppoint;

    public String getCourseId() {
        return courseId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public String getCourseIcon() {
        return courseIcon;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPaid() {
        return paid;
    }

    public Date getCourseAppoint() {
        return courseAppoint;
    }
}
