/*
 * Read-only tutor summary: name, a float score and intro text.
 */
package com.branonor.ppme.app.bean;

public class TutorInfor {
    private String name;
    private float score;
    private String intro;

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }

    public String getIntro() {
        return intro;
    }
}
