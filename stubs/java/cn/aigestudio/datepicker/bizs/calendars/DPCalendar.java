// Stand-in for the cn.aigestudio DatePicker library's DPCalendar: builds a month's grid of days.
package cn.aigestudio.datepicker.bizs.calendars;

public abstract class DPCalendar {
    /**
     * One row per week of the 1-based month, seven columns each; a cell holds the day number
     * ("1".."31") or "" where the day belongs to another month.
     */
    public abstract String[][] buildMonthG(int year, int month);
}
