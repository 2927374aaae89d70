/*
 * Date picker theme with a coloured title bar and title text that is nearly opaque; it shares its
 * other six colours with AccentDatePickerTheme.
 */
package com.branonor.ppme.app.widget;

import cn.aigestudio.datepicker.bizs.themes.DPTheme;

public class DateChooseTheme extends DPTheme {
    @Override
    public int colorBG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorBGCircle() {
        // Alpha 0x64, which is 100 of 255 or about 39%, keeps the selection circle translucent.
        return 0x64FF9A4A;
    }

    @Override
    public int colorTitleBG() {
        return 0xFFF37B7A;
    }

    @Override
    public int colorTitle() {
        // Alpha 0xEE leaves the title text slightly translucent over the opaque title bar.
        return 0xEEFFFFFF;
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
