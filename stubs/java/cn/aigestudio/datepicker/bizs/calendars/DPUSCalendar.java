// Stand-in for the cn.aigestudio DatePicker library's DPUSCalendar: month grids with weeks starting on Sunday.
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.Calendar;

public class DPUSCalendar extends DPCalendar {
    @Override
    public String[][] buildMonthG(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rows are as many as the month needs: a start offset of 6 and 31 days give (6+31+6)/7 =
        // 6, unlike the library's fixed six.
        String[][] grid = new String[(offset + days + 6) / 7][7];
        for (int i = 0; i < grid.length * 7; i++) {
            int day = i - offset + 1;
            grid[i / 7][i % 7] = day >= 1 && day <= days ? String.valueOf(day) : "";
        }
        return grid;
    }
}
