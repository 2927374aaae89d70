/*
 * Read-only serializable tutor with name, nickname and head image string; BabyInfo holds a list of
 * them.
 */
package com.branonor.ppme.app.bean;

import java.io.Serializable;

public class Tutor implements Serializable {
    private String name;
    private String nickname;
    private String headImg;

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }
}
