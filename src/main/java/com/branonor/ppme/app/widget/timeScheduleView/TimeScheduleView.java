/*
 * Draws one week as a grid. A header row shows the day labels, each with a summary circle behind
 * it; a left column holds wrapped time-range labels split by gray lines; and each day and time
 * slot gets a circle that is filled, outlined or gray by state. setTimeRange has to come before
 * measuring and before setDisplayWeek, and setData before setDisplayWeek, because only
 * setDisplayWeek rebuilds the state arrays through DateTimeInfoHelper. onMeasure also records the
 * bottom edge of each row, which touch handling uses to turn a tap into a column and row for the
 * click listener.
 */
package com.branonor.ppme.app.widget.timeScheduleView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.aigestudio.datepicker.bizs.calendars.DPCalendar;
import cn.aigestudio.datepicker.bizs.calendars.DPUSCalendar;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.tutor.TutorDateTime;
import com.branonor.ppme.app.util.DensityUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeScheduleView extends View implements ITimeScheduleView {
    /**
     * These alias the helper's values, so states it computes and states passed to setState compare
     * equal here.
     */
    public static final int STATE_NO_COURSE = DateTimeInfoHelper.STATE_NO_COURSE; //有空(圆圈为空心)
    public static final int STATE_HAS_COURSE = DateTimeInfoHelper.STATE_HAS_COURSE; //有课(圆圈为填充)
    public static final int STATE_NONE = DateTimeInfoHelper.STATE_NONE; //无空(圆圈为灰色空心)

    public static final int DEFAULT_Y_AXIS_WIDTH = 50; //dp
    public static final int DEFAULT_X_AXIS_HEIGHT = 40; //dp
    public static final int DEFAULT_CIRCLE_RADIUS = 13; //dp
    public static final int DEFAULT_TEXT_COLOR = 0xff999999; //text color
    public static final int DEFAULT_ACCENT_COLOR = 0xff26d7ca; //缺省强调色
    //圆心之间的间隔
    private static final int DEFAULT_H_SPACE = 10; //dp
    /**
     * Vertical gap in dp between consecutive time-range rows.
     */
    private static final int DEFAULT_V_OFFSET = 10; //dp

    /**
     * One wrapped label per time range, built by setTimeRange at the y-axis width; measuring,
     * drawing and hit testing all take row heights from these.
     */
    private StaticLayout[] mStaticLayouts;
    private Paint.FontMetricsInt mFontMetrics;

    /**
     * Summary state for each day column, drawn as the header circle.
     */
    private int[] mDateState;
    /**
     * Indexed by day column, then time row; setState edits it in place.
     */
    private int[][] mDateTimeState;

    private TextPaint mTextPaint;
    private DPCalendar mDPCalendar;
    private Paint mAccentPaint;
    private Paint mGrayPaint;

    private int mTextColor;

    private String[] mTimeRange;
    /**
     * One row of the month grid built by mDPCalendar; its length sets the number of columns.
     */
    private String[] mDisplayWeek;
    private int mYear;
    private int mMonth;
    private int mWeek;

    private List<TutorDateTime> mData;
    private int mAccentColor;
    private int mYAxisWidth;
    private int mHorizontalSpace;
    private int mXAxisHeight;

    /**
     * Bottom y of each time row in view coordinates, filled in by onMeasure.
     */
    private int[] mTimeRangeY;
    private int mCircleRadius;
    /**
     * The width last measured, used as the right end of the row separator lines.
     */
    private int mWidth;
    /**
     * The cell hit on ACTION_DOWN, compared with the cell hit on ACTION_UP.
     */
    private int mPrevXIndex;
    private int mPrevYIndex;
    private OnTimeClickListener mOnTimeClickListener;
    private int mVerticalOffset;

    public TimeScheduleView(Context context) {
        this(context, null);
    }

    public TimeScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleAttrs(context, attrs);
        init();
    }

    /**
     * Text color, accent color and horizontal spacing are read from the styled attributes at
     * positions 2, 0 and 1. The other sizes are fixed dp values converted to pixels. The
     * TypedArray is recycled once it has been read.
     */
    private void handleAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScoreRankView);
        mTextColor = array.getColor(2, DEFAULT_TEXT_COLOR);
        mAccentColor = array.getColor(0, DEFAULT_ACCENT_COLOR);
        mHorizontalSpace = array.getDimensionPixelOffset(1,
                DensityUtil.dip2px(context, DEFAULT_H_SPACE));
        mYAxisWidth = DensityUtil.dip2px(context, DEFAULT_Y_AXIS_WIDTH);
        mXAxisHeight = DensityUtil.dip2px(context, DEFAULT_X_AXIS_HEIGHT);
        mCircleRadius = DensityUtil.dip2px(context, DEFAULT_CIRCLE_RADIUS);
        mVerticalOffset = DensityUtil.dip2px(context, DEFAULT_V_OFFSET);
        array.recycle();
    }

    private void init() {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(DensityUtil.sp2px(getContext(), 14));
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mGrayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGrayPaint.setStyle(Paint.Style.STROKE);
        mGrayPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        mGrayPaint.setColor(mTextColor);

        // Each circle drawn sets this paint's style to stroke or fill first, so the style set here
        // only matters until the first draw.
        mAccentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAccentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mAccentPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        mAccentPaint.setColor(mAccentColor);

        mDPCalendar = new DPUSCalendar();
        mFontMetrics = mTextPaint.getFontMetricsInt();
    }

    /**
     * Height is the header plus, for each time row, its layout height and one vertical offset.
     * Example: a 120 px header, two rows of 50 px and a 30 px offset give row bottoms of 200 and
     * 280 and a height of 280.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);

        int height = 0;
        int width;

        if (mTimeRangeY == null || mTimeRangeY.length != mTimeRange.length) {
            mTimeRangeY = new int[mTimeRange.length];
        }
        for (int i = 0; i < mStaticLayouts.length; i++) {
            StaticLayout layout = mStaticLayouts[i];
            height += layout.getHeight() + mVerticalOffset;
            mTimeRangeY[i] = mXAxisHeight + height;
        }
        height += mXAxisHeight;
        width = (mDisplayWeek != null ? mDisplayWeek.length * mHorizontalSpace : 0) + mYAxisWidth;
        // When the parent fixes a larger width, or the content is wider than the width offered,
        // the view takes the offered width and spreads the columns evenly. Example: 1080 px wide,
        // a 150 px axis and 7 columns give a spacing of 930 / 7 = 132 px, with the remainder
        // dropped.
        if ((wMode == MeasureSpec.EXACTLY && wSize > width) || width > wSize) {
            width = wSize;
            if (mDisplayWeek != null && mDisplayWeek.length != 0)
                mHorizontalSpace = (width - mYAxisWidth) / mDisplayWeek.length;
        }
        mWidth = width;
        setMeasuredDimension(width, height);
    }

    /**
     * Draws in three passes, each inside save and restore so its translations do not leak: the
     * header, then the time labels with separators, then the state grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDisplayWeek != null) {
            canvas.save();
            canvas.translate(mYAxisWidth, 0);
            int h_initX = mHorizontalSpace / 2;

            for (int i = 0; i < mDisplayWeek.length; i++) {
                int circleX = h_initX + i * mHorizontalSpace;
                int circleY = mXAxisHeight / 2;
                if (mDateState != null) {
                    int state = mDateState[i];
                    // STATE_NONE and unknown states get no header circle, only the label.
                    if (state == STATE_NO_COURSE) {
                        mAccentPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawCircle(circleX, circleY, mCircleRadius, mAccentPaint);
                    } else if (state == STATE_HAS_COURSE) {
                        mAccentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        canvas.drawCircle(circleX, circleY, mCircleRadius, mAccentPaint);
                    }
                }
                String s = mDisplayWeek[i];
                mTextPaint.getTextBounds(s, 0, s.length(), mTextBound);
                // Text bounds are relative to the baseline, so subtracting their exact centre puts
                // the middle of the label on the circle centre. For example, bounds from top -30
                // to bottom 0 give a centre of -15 and a baseline 15 px below circleY.
                int textY = (int) (circleY - mTextBound.exactCenterY());
                canvas.drawText(s, circleX, textY, mTextPaint);
            }
            canvas.restore();
        }

        if (mTimeRange != null) {
            canvas.save();
            int v_initX = mYAxisWidth / 2;
            int v_initY = mXAxisHeight + mVerticalOffset;
            canvas.translate(v_initX, v_initY);
            for (int i = 0; i < mTimeRange.length; i++) {
                StaticLayout staticLayout = mStaticLayouts[i];
                staticLayout.draw(canvas);
                // After each label the origin moves down to the next row, so the line at minus
                // half the offset falls in the gap between rows and starts at the view's left
                // edge.
                canvas.translate(0, staticLayout.getHeight() + mVerticalOffset);
                canvas.drawLine(-mYAxisWidth / 2, -mVerticalOffset / 2, mWidth, -mVerticalOffset / 2, mGrayPaint);
            }
            canvas.restore();
        }

        if (mDateTimeState != null && mTimeRange != null) {
            int circlePaintX = mYAxisWidth + mHorizontalSpace / 2;
            // The origin starts at the centre of the first column and of the first time row.
            int circlePaintY = mXAxisHeight + mVerticalOffset + mStaticLayouts[0].getHeight() / 2;
            canvas.save();
            canvas.translate(circlePaintX, circlePaintY);
            for (int[] daySlotStates : mDateTimeState) {
                // Each column is saved and restored, so its rows restart at the top before the
                // origin shifts right by one column.
                canvas.save();
                for (int j = 0; j < daySlotStates.length; j++) {
                    int state = daySlotStates[j];
                    if (state == STATE_NONE) {
                        canvas.drawCircle(0, 0, mCircleRadius, mGrayPaint);
                    } else if (state == STATE_NO_COURSE) {
                        mAccentPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawCircle(0, 0, mCircleRadius, mAccentPaint);
                    } else if (state == STATE_HAS_COURSE) {
                        mAccentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        canvas.drawCircle(0, 0, mCircleRadius, mAccentPaint);
                    }

                    if (j < daySlotStates.length - 1) {
                        // Stepping by half this row, then the gap, then half the next row keeps
                        // every circle on its row's centre, even when labels wrap to different
                        // heights.
                        int vOffset = mStaticLayouts[j].getHeight() / 2 + mVerticalOffset + mStaticLayouts[j + 1].getHeight() / 2;
                        canvas.translate(0, vOffset);
                    }
                }
                canvas.restore();
                canvas.translate(mHorizontalSpace, 0);
            }
            canvas.restore();
        }

    }

    private final Rect mTextBound = new Rect();

    @Override
    public void setOnTimeClickListener(OnTimeClickListener onTimeClickListener) {
        this.mOnTimeClickListener = onTimeClickListener;
    }

    @Override
    public void setAccentColor(@ColorInt int color) {
    }

    /**
     * Always returns true, so the view keeps the gesture after ACTION_DOWN and receives the
     * matching ACTION_UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mPrevXIndex = getItemXIndex(event.getX());
                mPrevYIndex = getItemYIndex(event.getY());
                break;
            }
            case MotionEvent.ACTION_UP: {
                int xIndex = getItemXIndex(event.getX());
                int yIndex = getItemYIndex(event.getY());
                // A click only counts when the finger lifts in the same cell it went down in.
                if (xIndex == mPrevXIndex && yIndex == mPrevYIndex && mOnTimeClickListener != null) {
                    // Empty day strings are padding cells with no date. The day string is parsed
                    // as the day of the month. Pixels right of the last column, and cells before
                    // the state grid exists, are not clickable.
                    if (xIndex != -1 && yIndex != -1 && mDateTimeState != null && xIndex < mDateTimeState.length
                            && !(mDisplayWeek[xIndex].isEmpty())) {
                        mOnTimeClickListener.onTimeClick(mYear, mMonth, Integer.parseInt(mDisplayWeek[xIndex]), yIndex, mDateTimeState[xIndex][yIndex]);
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * Returns the first row whose bottom edge lies below y, or -1 in the header or below the last
     * row. It relies on mTimeRangeY from an earlier measure.
     */
    private int getItemYIndex(float y) {
        if (y < mXAxisHeight) {
            return -1;
        }
        for (int i = 0; i < mTimeRangeY.length; i++) {
            if (mTimeRangeY[i] > y) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Divides the offset from the axis by the column spacing, truncating. Example: a 150 px axis,
     * 132 px spacing and x at 420 give 270 / 132, which is 2. Left of the axis gives -1; past the
     * last column it gives an index the caller filters out.
     */
    private int getItemXIndex(float x) {
        x = x - mYAxisWidth;
        if (x >= 0) {
            return (int) (x / mHorizontalSpace);
        }
        return -1;
    }

    /**
     * Month and week are 1-based, and week picks a row of the month grid. If that row does not
     * exist, the previous labels stay while year, month and week still change. States are rebuilt
     * from the current data and time ranges before the redraw.
     */
    @Override
    public void setDisplayWeek(int year, int month, int week) {
        this.mYear = year;
        this.mMonth = month;
        this.mWeek = week;
        String[][] strings = mDPCalendar.buildMonthG(year, month);
        if (strings != null && week - 1 < strings.length) {
            mDisplayWeek = strings[week - 1];
        }
        initDateTimeInfo();
        invalidate();
    }

    /**
     * A null date is ignored. The Calendar month is shifted to 1-based, and the week of month
     * picks the grid row.
     */
    @Override
    public void setDisplayWeek(Date date) {
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            setDisplayWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.WEEK_OF_MONTH));
        }
    }

    public List<TutorDateTime> getData() {
        return mData;
    }

    /**
     * Only stores the list; the drawn states change on the next setDisplayWeek call.
     */
    @Override
    public void setData(List<TutorDateTime> data) {
        this.mData = data;
    }

    /**
     * A null result, caused by missing data, labels or time ranges, leaves the previous state
     * arrays in place.
     */
    private void initDateTimeInfo() {
        DateTimeInfoHelper.DateTimeStateInfo info = DateTimeInfoHelper.getDateTimeStateInfo(mData, mYear, mMonth, mWeek, mDisplayWeek, mTimeRange);

        if (info != null) {
            mDateTimeState = info.getDateTimeState();
            mDateState = info.getDateState();
        }
    }

    /**
     * Labels wrap to the y-axis width with a line spacing of 1.3. The state arrays are not rebuilt
     * here, so they keep their old row count until setDisplayWeek runs.
     */
    @Override
    public void setTimeRange(String[] timeRange) {
        this.mTimeRange = timeRange;

        mStaticLayouts = new StaticLayout[timeRange.length];
        for (int i = 0; i < timeRange.length; i++) {
            String s = timeRange[i];
            if (s != null) {
                mStaticLayouts[i] = new StaticLayout(s, mTextPaint, mYAxisWidth, Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, false);
            }
        }
    }

    /**
     * Does nothing when day is null, the index is outside the time ranges, or the day matches no
     * column. It also does nothing until data, time ranges and labels are all set. The day must
     * equal a column label exactly, for example "5".
     */
    @Override
    public void setState(String day, int timeRangeIndex, int state) {
        if (day == null || timeRangeIndex < 0) return;
        if (mData == null || mTimeRange == null || mDisplayWeek == null)
            return;
        if (timeRangeIndex >= mTimeRange.length) return;

        int dateIndex = -1;
        for (int i = 0; i < mDisplayWeek.length; i++) {
            String date = mDisplayWeek[i];
            if (date.equals(day)) {
                dateIndex = i;
                break;
            }
        }
        // the day is not part of the displayed week
        if (dateIndex == -1) return;

        mDateTimeState[dateIndex][timeRangeIndex] = state;
        // The column summary is recomputed with the helper's ranking: has-course above free, and
        // free above none.
        int dateState = STATE_NONE;
        for(int t : mDateTimeState[dateIndex]) {
            if(t == STATE_HAS_COURSE) {
                dateState = STATE_HAS_COURSE;
            } else if(t == STATE_NO_COURSE && dateState != STATE_HAS_COURSE) {
                dateState = STATE_NO_COURSE;
            }
        }
        mDateState[dateIndex] = dateState;
        invalidate();
    }

}
