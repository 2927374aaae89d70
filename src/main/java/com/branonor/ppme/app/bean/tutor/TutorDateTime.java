/*
 * One day of the tutor's course table from getCourseTable, with its own status and hour slots,
 * each a time and a status. Gson reads date with the yyyy-MM-dd HH:mm:ss format set in
 * HttpMethods; ITimeBean ties it to the schedule widget.
 */
package com.branonor.ppme.app.bean.tutor;

import com.branonor.ppme.app.widget.timeScheduleView.ITimeBean;

import java.util.Date;
import java.util.List;

public class TutorDateTime implements ITimeBean {
    private Date date;
    private int status;
    private List<Time> times;

    public Date getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public List<Time> getTimes() {
        return times;
    }

    public static class Time {
        private int time;
        private int status;

        public int getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }
    }
}
