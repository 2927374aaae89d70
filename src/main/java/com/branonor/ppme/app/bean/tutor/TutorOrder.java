/*
 * One row of getTutorOrderList, filled by Gson by field name; being Serializable, a whole order
 * can travel in an Intent extra or a Bundle.
 */
package com.branonor.ppme.app.bean.tutor;

import java.io.Serializable;

public class TutorOrder implements Serializable {
    /**
     * Holds exactly three strings, so any index into it must stay between 0 and 2.
     */
    public static final String[] TYPE_ARRAY = {"测评课", "互动课", "普通课"};

    private String orderId;
    private String babyName;
    private String courseName;
    private int courseType;
    private String courseTime;
    private String coursePay;
    private int courseRate;
    private int gameRate;

    public String getOrderId() {
        return orderId;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getCoursePay() {
        return coursePay;
    }

    public int getCourseRate() {
        return courseRate;
    }

    public int getGameRate() {
        return gameRate;
    }
}
