// Stand-in for the cn.aigestudio DatePicker library's DPTheme: the picker's colours (ARGB).
// The festival and holiday colours exist for the app's themes; this stand-in has no such days to draw.
package cn.aigestudio.datepicker.bizs.themes;

public abstract class DPTheme {
    public abstract int colorBG();

    /** The picked day's circle. */
    public abstract int colorBGCircle();

    public abstract int colorTitleBG();

    public abstract int colorTitle();

    public abstract int colorToday();

    /** Day numbers. */
    public abstract int colorG();

    public abstract int colorF();

    public abstract int colorWeekend();

    public abstract int colorHoliday();
}
