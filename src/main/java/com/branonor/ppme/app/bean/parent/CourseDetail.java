/*
 * Holds one lesson's details, filled from outside through setters: id and name, payment and
 * appointment status, descriptions, five growth scores, a homework list, and nested teacher,
 * summary and game objects. Nothing is computed here. Unset objects and lists stay null, ints stay
 * 0 and the flag stays false. Unlike TeacherResult, this class does not implement Serializable.
 */
package com.branonor.ppme.app.bean.parent;

import java.util.ArrayList;
import java.util.Date;

/**
 * 课程详情
 */
public class CourseDetail {

    private String courseId; //课程Id
    private String courseName; //课程名称
    /**
     * False until set, so a bean that was never filled in reads as unpaid.
     */
    private boolean buyStatus; //是否完成支付
    private String courseIcon; //课程图标
    /**
     * getCourseAppoint returns this same Date object, so changing it through a Date setter changes
     * this detail too.
     */
    private Date courseAppoint; //上课时间
    /**
     * 0 when unset; no lower bound is enforced.
     */
    private int courseNum; //第几节课
    private String courseType; //课程类型
    /**
     * Kept as free text; no allowed values are checked here.
     */
    private String appointStatus; //课程状态
    private String courseDesc; //课程说明
    private String courseValueDesc; //今日课程核心价值点
    /**
     * These five ints share their names with TeacherResult's scores and GrowDataBean's lists, and
     * each defaults to 0.
     */
    private int selfCognitive; //自我认知
    private int selfReward; //自我激励
    private int selfManage; //自我管理
    private int otherCognitive; //认识他人
    private int otherRelation; //协同关系
    /**
     * Stored by reference: the setter keeps the caller's list, so later edits to that list show
     * here.
     */
    private ArrayList<CourseState> courseStatusList; //作业
    private TeacherInfo teacherInfo; //老师信息
    /**
     * The field is named teachResult while its type is TeacherResult, and the getter and setter
     * follow the field's name.
     */
    private TeacherResult teachResult; //老师总结
    private CourseGame courseGame; //课程游戏

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public boolean isBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(boolean buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getCourseIcon() {
        return courseIcon;
    }

    public void setCourseIcon(String courseIcon) {
        this.courseIcon = courseIcon;
    }

    public Date getCourseAppoint() {
        return courseAppoint;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getAppointStatus() {
        return appointStatus;
    }

    public void setAppointStatus(String appointStatus) {
        this.appointStatus = appointStatus;
    }

    /**
     * The setter for courseAppoint sits here, apart from its getter; no other method in the class
     * writes that field.
     */
    public void setCourseAppoint(Date courseAppoint) {
        this.courseAppoint = courseAppoint;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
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

    public String getCourseValueDesc() {
        return courseValueDesc;
    }

    public void setCourseValueDesc(String courseValueDesc) {
        this.courseValueDesc = courseValueDesc;
    }

    public ArrayList<CourseState> getCourseStatusList() {
        return courseStatusList;
    }

    public void setCourseStatusList(ArrayList<CourseState> courseStatusList) {
        this.courseStatusList = courseStatusList;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public TeacherResult getTeachResult() {
        return teachResult;
    }

    public void setTeachResult(TeacherResult teachResult) {
        this.teachResult = teachResult;
    }

    public CourseGame getCourseGame() {
        return courseGame;
    }

    public void setCourseGame(CourseGame courseGame) {
        this.courseGame = courseGame;
    }
}
