/*
 * Turns a list of tutor dates with per-slot statuses into the state arrays a week view draws: one
 * state for each displayed day column, and one for each day and time slot. Only entries that fall
 * in the requested year, 1-based month and week of month are used; every other cell stays
 * STATE_NONE. The result is a plain holder that receives the arrays as they are.
 */
package com.branonor.ppme.app.widget.timeScheduleView;

import android.util.Log;

import com.branonor.ppme.app.bean.tutor.TutorDateTime;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DateTimeInfoHelper {
    private static final String TAG = "DateTimeInfoHelper";
    public static final int STATE_NO_COURSE = 0; //有空(圆圈为空心)
    public static final int STATE_HAS_COURSE = 1; //有课(圆圈为填充)
    public static final int STATE_NONE = 2; //无空(圆圈为灰色空心)

    /**
     * Logs and returns null when data, weekString or timeRange is null. Columns come from
     * DAY_OF_WEEK minus one, so Sunday fills column 0 and Saturday column 6. Time codes 1 to 4 map
     * to rows 0 to 3, and any other code is skipped.
     */
    public static DateTimeStateInfo getDateTimeStateInfo(List<TutorDateTime> data,
                                       int year, int month, int week,
                                       String[] weekString, String[] timeRange) {
        Calendar calendar = Calendar.getInstance();
        DateTimeStateInfo info = null;
        if(data!=null&& timeRange!=null&&weekString!=null) {
            int[] dateState = new int[weekString.length];
            int[][] dateTimeState = new int[weekString.length][timeRange.length];
            for(int[] state : dateTimeState) Arrays.fill(state, DateTimeInfoHelper.STATE_NONE);
            Arrays.fill(dateState, DateTimeInfoHelper.STATE_NONE);
            for (TutorDateTime tutorDateTime : data) {
                Date date = tutorDateTime.getDate();
                if (date != null) {
                    // A single Calendar serves every entry; setTime resets it for each date.
                    calendar.setTime(date);
                    if (calendar.get(Calendar.YEAR) == year
                            && (calendar.get(Calendar.MONTH) + 1) == month
                            && calendar.get(Calendar.WEEK_OF_MONTH) == week) {
                        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                        int dayState = DateTimeInfoHelper.STATE_NONE;
                        for (TutorDateTime.Time time : tutorDateTime.getTimes()) {
                            if (time.getTime() > 0 && time.getTime() < 5) {
                                // Example: time code 3 writes row 2.
                                int timeRangeIndex = time.getTime() - 1;
                                dateTimeState[dayOfWeek][timeRangeIndex] = time.getStatus();
                                // The day summary ranks has-course above free, and free above
                                // none, so statuses 2, 0, 1 on one day give STATE_HAS_COURSE.
                                if (time.getStatus() == DateTimeInfoHelper.STATE_HAS_COURSE) {
                                    dayState = DateTimeInfoHelper.STATE_HAS_COURSE;
                                } else if (time.getStatus() == DateTimeInfoHelper.STATE_NO_COURSE
                                        && dayState != DateTimeInfoHelper.STATE_HAS_COURSE) {
                                    dayState = DateTimeInfoHelper.STATE_NO_COURSE;
                                }
                            }
                        }
                        // A later entry for the same day replaces this summary, while its cells
                        // overwrite only the slots that entry lists.
                        dateState[dayOfWeek] = dayState;
                    }
                }
            }
            info = new DateTimeStateInfo();
            info.setDateState(dateState);
            info.setDateTimeState(dateTimeState);
        } else {
            Log.e(TAG, "return data is null");
        }
        return info;
    }

    /**
     * Holder for the two arrays: dateState is indexed by day column, and dateTimeState by day
     * column, then time slot.
     */
    public static class DateTimeStateInfo {
        private int[][] dateTimeState;
        private int[] dateState;

        public int[][] getDateTimeState() {
            return dateTimeState;
        }

        public int[] getDateState() {
            return dateState;
        }

        public void setDateTimeState(int[][] dateTimeState) {
            this.dateTimeState = dateTimeState;
        }

        public void setDateState(int[] dateState) {
            this.dateState = dateState;
        }
    }
}
