/*
 * One booked course slot as TutorHttpMethods.getCourseDetail returns it for a date and time:
 * order, course, a real name, place, the baby and a list of CourseState entries. Gson writes the
 * fields by name, and nothing here changes them afterwards.
 */
package com.branonor.ppme.app.bean.tutor;

import com.branonor.ppme.app.bean.parent.CourseState;

import java.util.List;

public class TutorCourseDetail {
    private String orderId;
    private String courseName;
    private int courseType;
    private String realName;
    private String date;
    private String time;
    private String addr;
    private String babyName;
    private String babyNickName;
    private int babySex;
    private String babyBirth;
    private String babyImg;
    /**
     * Stays null, not empty, when the answer has no such key, so code walking the list needs a
     * null check.
     */
    private List<CourseState> courseStatusList;

    public String getOrderId() {
        return orderId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getRealName() {
        return realName;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getAddr() {
        return addr;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getBabyNickName() {
        return babyNickName;
    }

    public int getBabySex() {
        return babySex;
    }

    public String getBabyBirth() {
        return babyBirth;
    }

    public String getBabyImg() {
        return babyImg;
    }

    public List<CourseState> getCourseStatusList() {
        return courseStatusList;
    }
}
