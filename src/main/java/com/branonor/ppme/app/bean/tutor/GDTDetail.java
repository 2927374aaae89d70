/*
 * Data bean that Gson fills from a JSON response: one Baby record, a list of Cycle entries, and
 * five separate lists of Score. The outer class only holds references through plain getters and
 * setters, with no copying or checks, so any field left out of the JSON stays null. Each nested
 * class implements Serializable on its own, while the outer class does not.
 */
package com.branonor.ppme.app.bean.tutor;

import com.google.gson.annotations.SerializedName;
import com.branonor.ppme.app.bean.Score;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GDTDetail {

    private Baby baby;

    /**
     * Declared as ArrayList rather than List, so callers get a concrete type that is itself
     * Serializable and can be passed as one.
     */
    private ArrayList<Cycle> cycle;

    /**
     * The five Score lists are independent; nothing here requires them to have equal length or
     * matching order.
     */
    private List<Score> selfCognitive;

    private List<Score> selfReward;

    private List<Score> selfManage;

    private List<Score> otherCognitive;

    private List<Score> otherRelation;

    public Baby getBaby() {
        return baby;
    }

    public void setBaby(Baby baby) {
        this.baby = baby;
    }

    public ArrayList<Cycle> getCycle() {
        return cycle;
    }

    public void setCycle(ArrayList<Cycle> cycle) {
        this.cycle = cycle;
    }

    public List<Score> getSelfCognitive() {
        return selfCognitive;
    }

    public void setSelfCognitive(List<Score> selfCognitive) {
        this.selfCognitive = selfCognitive;
    }

    public List<Score> getSelfReward() {
        return selfReward;
    }

    public void setSelfReward(List<Score> selfReward) {
        this.selfReward = selfReward;
    }

    public List<Score> getSelfManage() {
        return selfManage;
    }

    public void setSelfManage(List<Score> selfManage) {
        this.selfManage = selfManage;
    }

    public List<Score> getOtherCognitive() {
        return otherCognitive;
    }

    public void setOtherCognitive(List<Score> otherCognitive) {
        this.otherCognitive = otherCognitive;
    }

    public List<Score> getOtherRelation() {
        return otherRelation;
    }

    public void setOtherRelation(List<Score> otherRelation) {
        this.otherRelation = otherRelation;
    }

    /**
     * Profile of one child within the detail, serializable independently of the outer object.
     */
    public static class Baby implements Serializable{

        private String babyId;
        private String babyName;
        /**
         * Kept as a raw int code; this class defines no meaning for its values.
         */
        private int babySex;
        /**
         * Gson maps the JSON key babyAge onto babyBirth and parses it as a Date using the Gson
         * instance's date settings; the accessors keep the babyBirth name.
         */
        @SerializedName("babyAge")
        private Date babyBirth;
        private String babyImg;

        public String getBabyId() {
            return babyId;
        }

        public void setBabyId(String babyId) {
            this.babyId = babyId;
        }

        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public int getBabySex() {
            return babySex;
        }

        public void setBabySex(int babySex) {
            this.babySex = babySex;
        }

        public Date getBabyBirth() {
            return babyBirth;
        }

        public void setBabyBirth(Date babyBirth) {
            this.babyBirth = babyBirth;
        }

        public String getBabyImg() {
            return babyImg;
        }

        public void setBabyImg(String babyImg) {
            this.babyImg = babyImg;
        }

    }

    /**
     * One plan entry holding a plan id, its display name and a realName string, all plain fields
     * with no validation.
     */
    public static class Cycle implements  Serializable{
        private String planName;
        private String planId;
        private String realName;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
