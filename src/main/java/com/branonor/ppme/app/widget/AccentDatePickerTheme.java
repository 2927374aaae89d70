/*
 * Date picker theme with a white title bar; it matches DateChooseTheme except for the selection
 * circle, title bar and title text colours. Each value is a packed ARGB int whose top byte is
 * alpha.
 */
package com.branonor.ppme.app.widget;

import cn.aigestudio.datepicker.bizs.themes.DPTheme;

public class AccentDatePickerTheme extends DPTheme {
    @Override
    public int colorBG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorBGCircle() {
        // Alpha 0x44, which is 68 of 255 or about 27%, makes the selection circle a faint black
        // tint over the white background.
        return 0x44000000;
    }

    @Override
    public int colorTitleBG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorTitle() {
        return 0xEEFFC107;
    }

    @Override
    public int colorToday() {
        return 0x88F37B7A;
    }

    @Override
    public int colorG() {
        return 0xEE333333;
    }

    @Override
    public int colorF() {
        return 0xEEC08AA4;
    }

    @Override
    public int colorWeekend() {
        return 0xEEF78082;
    }

    @Override
    public int colorHoliday() {
        return 0x80FED6D6;
    }
}
