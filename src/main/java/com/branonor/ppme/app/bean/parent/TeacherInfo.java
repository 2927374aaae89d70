/*
 * Read-only serializable teacher card: name, head image string, float score and free text; the
 * score is a float, so fractional values fit.
 */
package com.branonor.ppme.app.bean.parent;

import java.io.Serializable;

public class TeacherInfo implements Serializable {
    private String name;
    private String headImg;
    private float score;
    private String text;

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public float getScore() {
        return score;
    }

    public String getText() {
        return text;
    }
}
