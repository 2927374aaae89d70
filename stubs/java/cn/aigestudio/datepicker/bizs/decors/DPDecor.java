// Stand-in for the cn.aigestudio DatePicker library's DPDecor: the hook that draws a decorated day.
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class DPDecor {
    /** Called for each day listed by DPCManager.setDecorBG; data is the day as yyyy-MM-dd. */
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String data) {
    }
}
