/*
 * Read-only title, date text and integer score; GraphBean lets graphs take it, and Serializable
 * lets it be serialized.
 */
package com.branonor.ppme.app.bean;

import com.branonor.ppme.app.widget.colorfulgraph.GraphBean;

import java.io.Serializable;

public class Score implements GraphBean, Serializable {
    private String title;
    private String date;
    private int score;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public int getScore() {
        return score;
    }
}
