/*
 * Holds a teacher's written summary of one lesson: a rate, the five growth scores that
 * CourseDetail also has, two text notes and up to five picture strings. The class is Serializable,
 * and every field is a plain int or String, so the whole object serializes with nothing more
 * needed.
 */
package com.branonor.ppme.app.bean.parent;

import java.io.Serializable;

/**
 * 老师总结
 */
public class TeacherResult implements Serializable {

    /**
     * 0 when unset; no range is enforced.
     */
    private int rate; //揭秘等级
    /**
     * Each score defaults to 0, so a missing score and a real 0 look the same.
     */
    private int selfCognitive; //自我认知
    private int selfReward; //自我激励
    private int selfManage; //自我管理
    private int otherCognitive; //认识他人
    private int otherRelation; //协同关系
    /**
     * Both notes stay null when not set.
     */
    private String babyFocus; //宝宝亮点
    private String babyTips; //宝宝金句
    /**
     * Five fixed fields rather than a list: a caller reads each slot by name, and an unset slot is
     * null.
     */
    private String pic1; //照片1
    private String pic2; //照片2
    private String pic3; //照片3
    private String pic4; //照片4
    private String pic5; //照片5

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getSelfCognitive() {
        return selfCognitive;
    }

    public void setSelfCognitive(int selfCognitive) {
        this.selfCognitive = selfCognitive;
    }

    public int getSelfReward() {
        return selfReward;
    }

    public void setSelfReward(int selfReward) {
        this.selfReward = selfReward;
    }

    public int getSelfManage() {
        return selfManage;
    }

    public void setSelfManage(int selfManage) {
        this.selfManage = selfManage;
    }

    public int getOtherCognitive() {
        return otherCognitive;
    }

    public void setOtherCognitive(int otherCognitive) {
        this.otherCognitive = otherCognitive;
    }

    public int getOtherRelation() {
        return otherRelation;
    }

    public void setOtherRelation(int otherRelation) {
        this.otherRelation = otherRelation;
    }

    public String getBabyFocus() {
        return babyFocus;
    }

    public void setBabyFocus(String babyFocus) {
        this.babyFocus = babyFocus;
    }

    public String getBabyTips() {
        return babyTips;
    }

    public void setBabyTips(String babyTips) {
        this.babyTips = babyTips;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getPic5() {
        return pic5;
    }

    public void setPic5(String pic5) {
        this.pic5 = pic5;
    }
}
