// Stand-in for the cn.aigestudio DatePicker library's DatePicker: a month calendar drawn on a Canvas
// (title, week header, six rows of days) in DPTManager's theme, with DPCManager's days drawn by the DPDecor.
// A tap on a day picks it (DPMode.SINGLE); a sideways swipe, or an up/down one when vertical scroll
// is enabled, moves to the next (left/up) or previous month.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Calendar;
import java.util.Locale;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.calendars.DPCalendar;
import cn.aigestudio.datepicker.bizs.calendars.DPUSCalendar;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTheme;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;

/**
 * Unlike the library's DatePicker, which is a LinearLayout around a title bar and a scrolling
 * month view, this stub is one View that draws everything itself. It also switches month at once
 * on release, with no scroll animation.
 */
public class DatePicker extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 8;

    private final DPCalendar mCalendar = new DPUSCalendar();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDecorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mCell = new Rect();
    private final int mTouchSlop;
    private int mYear, mMonth;
    private DPMode mMode;
    private boolean mVerScrollEnable = true, mTodayDisplay = true;
    private DPDecor mDecor;
    private String mPicked;
    private float mDownX, mDownY;
    private OnDatePickedListener mOnDatePickedListener;
    private OnMonthChangeListener mOnMonthChangeListener;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        Calendar calendar = Calendar.getInstance();
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /** month is 1-based. */
    public void setDate(int year, int month) {
        mYear = year;
        mMonth = month;
        invalidate();
    }

    public void setMode(DPMode mode) {
        mMode = mode;
    }

    public void setVerScrollEnable(boolean enable) {
        mVerScrollEnable = enable;
    }

    public void setTodayDisplay(boolean display) {
        mTodayDisplay = display;
        invalidate();
    }

    public void setDPDecor(DPDecor decor) {
        mDecor = decor;
        invalidate();
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        mOnDatePickedListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DPCManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        DPCManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (7 * 48 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width / 7 * ROWS, heightMeasureSpec));
    }

    private void setCell(int column, int row) {
        int w = getWidth() / 7, h = getHeight() / ROWS;
        mCell.set(column * w, row * h, (column + 1) * w, (row + 1) * h);
    }

    private void drawText(Canvas canvas, String text, int color) {
        mPaint.setColor(color);
        canvas.drawText(text, mCell.exactCenterX(),
                mCell.exactCenterY() - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }

    private void drawCircle(Canvas canvas, int color) {
        mPaint.setColor(color);
        canvas.drawCircle(mCell.exactCenterX(), mCell.exactCenterY(),
                Math.min(mCell.width(), mCell.height()) * 0.4f, mPaint);
    }

    private String format(int day) {
        return String.format(Locale.US, "%d-%02d-%02d", mYear, mMonth, day);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DPTheme theme = DPTManager.getInstance().getTheme();
        canvas.drawColor(theme.colorBG());
        mPaint.setTextSize(getHeight() / ROWS * 0.4f);
        mCell.set(0, 0, getWidth(), getHeight() / ROWS);
        mPaint.setColor(theme.colorTitleBG());
        canvas.drawRect(mCell, mPaint);
        drawText(canvas, String.format(Locale.US, "%d-%02d", mYear, mMonth), theme.colorTitle());
        for (int c = 0; c < 7; c++) {
            setCell(c, 1);
            drawText(canvas, WEEK[c], c == 0 || c == 6 ? theme.colorWeekend() : theme.colorG());
        }
        Calendar now = Calendar.getInstance();
        String today = String.format(Locale.US, "%d-%02d-%02d", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        String[][] grid = mCalendar.buildMonthG(mYear, mMonth);
        for (int r = 0; r < grid.length; r++) {
            for (int c = 0; c < 7; c++) {
                if (grid[r][c].isEmpty()) continue;
                String date = format(Integer.parseInt(grid[r][c]));
                setCell(c, r + 2);
                if (mDecor != null && DPCManager.getInstance().isDecorBG(date)) {
                    mDecor.drawDecorBG(canvas, mCell, mDecorPaint, date);
                }
                if (mTodayDisplay && date.equals(today)) drawCircle(canvas, theme.colorToday());
                if (date.equals(mPicked)) drawCircle(canvas, theme.colorBGCircle());
                drawText(canvas, grid[r][c], c == 0 || c == 6 ? theme.colorWeekend() : theme.colorG());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mDownX, dy = event.getY() - mDownY;
            if (Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop) {
                pick(event.getX(), event.getY());
            } else if (Math.abs(dx) > Math.abs(dy)) {
                changeMonth(dx < 0 ? 1 : -1);
            } else if (mVerScrollEnable) {
                changeMonth(dy < 0 ? 1 : -1);
            }
        }
        return true;
    }

    private void pick(float x, float y) {
        if (mMode != DPMode.SINGLE || getWidth() == 0) return;
        int column = (int) (x / (getWidth() / 7)), row = (int) (y / (getHeight() / ROWS)) - 2;
        String[][] grid = mCalendar.buildMonthG(mYear, mMonth);
        if (row < 0 || row >= grid.length || column > 6 || grid[row][column].isEmpty()) return;
        int day = Integer.parseInt(grid[row][column]);
        mPicked = format(day);
        invalidate();
        if (mOnDatePickedListener != null) mOnDatePickedListener.onDatePicked(mYear, mMonth, day);
    }

    private void changeMonth(int delta) {
        int months = mYear * 12 + mMonth - 1 + delta;
        setDate(months / 12, months % 12 + 1);
        if (mOnMonthChangeListener != null) mOnMonthChangeListener.onMonthChange(mYear, mMonth);
    }

    public interface OnDatePickedListener {
        /** month is 1-based. */
        void onDatePicked(int year, int month, int day);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
