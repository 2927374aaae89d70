/*
 * Groups scores for five growth dimensions as separate Score lists, the same five that
 * CourseDetail and TeacherResult hold as single ints. Each list is null until its setter runs.
 * Each getter returns the stored list itself, so edits made through it change this bean. Java
 * serialization needs Score to be serializable once a list holds entries.
 */
package com.branonor.ppme.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GrowDataBean implements Serializable {

    private ArrayList<Score> selfCognitive;//自我认知

    private ArrayList<Score> selfReward;//自我激励

    private ArrayList<Score> selfManage;//自我管理

    private ArrayList<Score> otherCognitive;//认识他人

    private ArrayList<Score> otherRelation;//协同关系


    public ArrayList<Score> getSelfCognitive() {
        return selfCognitive;
    }

    public void setSelfCognitive(ArrayList<Score> selfCognitive) {
        this.selfCognitive = selfCognitive;
    }

    public ArrayList<Score> getSelfReward() {
        return selfReward;
    }

    public void setSelfReward(ArrayList<Score> selfReward) {
        this.selfReward = selfReward;
    }

    public ArrayList<Score> getSelfManage() {
        return selfManage;
    }

    public void setSelfManage(ArrayList<Score> selfManage) {
        this.selfManage = selfManage;
    }

    public ArrayList<Score> getOtherCognitive() {
        return otherCognitive;
    }

    public void setOtherCognitive(ArrayList<Score> otherCognitive) {
        this.otherCognitive = otherCognitive;
    }

    public ArrayList<Score> getOtherRelation() {
        return otherRelation;
    }

    public void setOtherRelation(ArrayList<Score> otherRelation) {
        this.otherRelation = otherRelation;
    }
}
