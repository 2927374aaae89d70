package com.branonor.ppme.app.widget.timeScheduleView;

/**
 * Called on a tap where press and release fall in the same non-empty day cell.
 */
public interface OnTimeClickListener {

    /**
     *
     * @param year  年份，如2016
     * @param month 月份从1开始
     * @param day   日从1开始
     * @param index 时间范围的index
     * @param state 点击的item的状态
     */
    void onTimeClick(int year, int month, int day, int index, int state);
}
