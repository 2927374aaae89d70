/*
 * Serializable record holding only the date text of one reached stage.
 */
package com.branonor.ppme.app.bean.parent;

import java.io.Serializable;

public class CourseState implements Serializable {
    private String date;

    public String getDate() {
        return date;
    }
}
