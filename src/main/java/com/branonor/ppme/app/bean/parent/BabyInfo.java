/*
 * Read-only serializable profile of a baby: id, name, nickname, birth date, int sex, avatar string
 * and a list of Tutor entries.
 */
package com.branonor.ppme.app.bean.parent;

import com.branonor.ppme.app.bean.Tutor;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BabyInfo implements Serializable {
    private String id;
    private String name;
    private String nickname;
    private Date birth;
    private int sex;
    private String avatar;
    /**
     * Returned as held, so callers share the same list; it is null if never filled.
     */
    private List<Tutor> tutors;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public Date getBirth() {
        return birth;
    }

    public int getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<Tutor> getTutors() {
        return tutors;
    }
}
