/*
 * Holds a title and an integer score that are set once in the constructor and read through the
 * getters.
 */
package com.branonor.ppme.app.widget.pieview;

public class PieBean implements IPieBean {
    private String title;
    private int score;

    public PieBean(String title, int score) {
        this.title = title;
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }
}
