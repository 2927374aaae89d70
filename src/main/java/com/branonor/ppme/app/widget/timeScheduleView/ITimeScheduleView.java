package com.branonor.ppme.app.widget.timeScheduleView;

import android.support.annotation.ColorInt;

import com.branonor.ppme.app.bean.tutor.TutorDateTime;

import java.util.Date;
import java.util.List;

/**
 * Call setTimeRange and setData before setDisplayWeek, because the state grid is rebuilt only when
 * the displayed week changes.
 */
public interface ITimeScheduleView {

    /**
     * week is the 1-based row of that month's calendar grid.
     */
    void setDisplayWeek(int year, int month, int week);

    void setDisplayWeek(Date date);

    void setData(List<TutorDateTime> data);

    /**
     * set time range of vertical axis.
     * @param timeRange time range , support are "11:20-14:40" or "11:20" etc.
     */
    void setTimeRange(String[] timeRange);

    /**
     *
     * @param day one of weekString param of setDisplayWeek method .
     * @param timeRangeIndex the index of timeRange specified at setTimeRange method.
     * @param state 2 , 1 , 0 . no space, has course , no course
     */
    void setState(String day, int timeRangeIndex, int state);

    void setAccentColor(@ColorInt int color);

    void setOnTimeClickListener(OnTimeClickListener onTimeClickListener);
}
