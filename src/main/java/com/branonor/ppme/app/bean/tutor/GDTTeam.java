/*
 * Gson-mapped, Serializable record for one group entry that pairs a group id with a baby id and
 * image; the JSON key groupName fills the field exposed through getName.
 */
package com.branonor.ppme.app.bean.tutor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GDTTeam implements Serializable {

    /**
     * Public int constant equal to 1; no field of this class is compared against it here.
     */
    public static final int POSITIVE = 1;

    @SerializedName("groupName")
    private String name;

    private String babyImg;
    private String groupId;
    private String babyId;
    /**
     * Kept as the int from the JSON rather than a boolean, so callers compare the number
     * themselves.
     */
    private int isGroupLeader;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBabyImg() {
        return babyImg;
    }

    public void setBabyImg(String babyImg) {
        this.babyImg = babyImg;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public int getIsGroupLeader() {
        return isGroupLeader;
    }

    public void setIsGroupLeader(int isGroupLeader) {
        this.isGroupLeader = isGroupLeader;
    }
}
