/*
 * Draws a vertical score axis beside a horizontally scrolling row of ScoreItem views, one per
 * IScoreBean. setData either works out the axis range from the beans' max scores or takes the
 * range directly, then rebuilds the row. It also posts a task that, after layout, copies the first
 * item's divider Y into mDividerY and redraws. onDraw then puts one integer label per row in the
 * left padding, from the low end of the range to the high end, and draws the X axis at mDividerY.
 * Colours and spacing come from XML attributes, with the defaults below.
 */
package com.branonor.ppme.app.widget.scorerankview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.util.DensityUtil;

import java.util.List;

/**
 * 显示谱音乐评分的控件
 */
public class ScoreRankView extends HorizontalScrollView implements
        IScoreRankView, Callback {

    /**
     * The two mode values are distinct bits (1 and 2); setMode stores whatever is passed and
     * getMode returns it unchanged.
     */
    public static final int MODE_EDIT = 1;
    public static final int MODE_DISPLAY = 1 << 1;
    public static final int DEFAULT_X_DIVIDER_COLOR = 0xFFFF8B00;
    public static final int DEFAULT_AXIS_TEXT_COLOR = 0xFFD6D6D6;
    public static final int DEFAULT_POSITIVE_START_COLOR = 0xFF9FF8F1;
    public static final int DEFAULT_NEGATIVE_END_COLOR = 0xFFFF7200;
    public static final int DEFAULT_NEGATIVE_START_COLOR = 0xFFFFDD55;
    public static final int DEFAULT_POSITIVE_END_COLOR = 0xFF17A9B6;

    /**
     * Default spacings and rectangle height in dp; handleAttrs converts them to pixels with
     * DensityUtil.dip2px.
     */
    private static final int DEFAULT_V_OFFSET = 5;
    private static final int DEFAULT_H_OFFSET = 10;
    private static final int DEFAULT_RECT_HEIGHT = 15;

    private int mMode;
    
    private int mXDividerColor; // X轴的颜色
    private int mAxisTextColor; // 坐标数字的颜色
    private int mPositiveStartColor; // 正数开始颜色
    private int mPositiveEndColor; // 正数结束颜色
    private int mNegativeStartColor; // 负数开始颜色
    private int mNegativeEndColor; // 负数结束颜色

    private int mHorizontalItemOffset; // 每个Item之间的距离
    private int mVerticalItemOffset; // 竖直方向上的间距
    private int mRoundRectangleHeight; // 圆角矩形的高度

    /**
     * Axis range set by setData; the list-only overload keeps from at or below 0 and to at or
     * above 0, and onDraw labels every integer between them.
     */
    private int mScoreRangeFrom = 0;
    private int mScoreRangeTo = 0;

    /**
     * Pixel Y of the axis line in this view, copied from the first ScoreItem after layout; it
     * stays 0 until that posted task runs, so a draw before then puts the axis at the top.
     */
    private int mDividerY; // X轴的Y坐标

    private TextPaint mTextPaint;
    private Paint mDividerPaint;

    private LinearLayout mScoreViewContainer;

    public ScoreRankView(Context context) {
        this(context, null);
    }

    public ScoreRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        handleAttrs(context, attrs);
        // HorizontalScrollView is a ViewGroup, which skips onDraw by default; clearing the flag
        // lets the axis and labels be painted.
        setWillNotDraw(false);
        // The 30 dp left padding is the strip where onDraw centres the axis labels, at x = padding
        // / 2.
        setPadding(DensityUtil.dip2px(context, 30), 0, 0, 0);

        mScoreViewContainer = new LinearLayout(context);
        mScoreViewContainer.setOrientation(LinearLayout.HORIZONTAL);
        mScoreViewContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mScoreViewContainer);

        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Stroke width and text size are raw pixels, not density-scaled like the item offsets.
        mDividerPaint.setStrokeWidth(4);
        mDividerPaint.setColor(mXDividerColor);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(35);
        mTextPaint.setColor(mAxisTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Reads colours and item spacing from the ScoreRankView styleable; when an attribute is absent
     * it falls back to the DEFAULT_ constants, with the dp defaults converted to px.
     */
    private void handleAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ScoreRankView);
        mPositiveStartColor = a.getColor(R.styleable.ScoreRankView_positiveStartColor,
                DEFAULT_POSITIVE_START_COLOR);
        mPositiveEndColor = a.getColor(R.styleable.ScoreRankView_positiveEndColor,
                DEFAULT_POSITIVE_END_COLOR);
        mNegativeStartColor = a.getColor(R.styleable.ScoreRankView_negativeStartColor,
                DEFAULT_NEGATIVE_START_COLOR);
        mNegativeEndColor = a.getColor(R.styleable.ScoreRankView_negativeEndColor,
                DEFAULT_NEGATIVE_END_COLOR);

        mAxisTextColor = a.getColor(R.styleable.ScoreRankView_axisTextColor,
                DEFAULT_AXIS_TEXT_COLOR);
        mXDividerColor = a.getColor(R.styleable.ScoreRankView_xDividerColor,
                DEFAULT_X_DIVIDER_COLOR);

        mHorizontalItemOffset = a.getDimensionPixelOffset(R.styleable.ScoreRankView_horizontalItemOffset,
                DensityUtil.dip2px(context, DEFAULT_H_OFFSET));
        mVerticalItemOffset = a.getDimensionPixelOffset(R.styleable.ScoreRankView_verticalItemOffset,
                DensityUtil.dip2px(context, DEFAULT_V_OFFSET));
        // The rectangle height has no attribute and is always 15 dp.
        mRoundRectangleHeight = DensityUtil.dip2px(context, DEFAULT_RECT_HEIGHT);

        // recycle must come after every read from the array.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // ascent is negative and descent positive, so their average is the offset from the
        // baseline to the text's vertical centre; subtracting it from a target y centres the
        // glyphs on that y. Example: ascent -30 and descent 8 give -11, so text aimed at y = 100
        // is drawn with its baseline at 111.
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        int baseline = (int) ((fontMetrics.ascent + fontMetrics.descent) / 2);

        // 先画坐标数值
        for (int i = 1; i <= mScoreRangeTo; i++) {
            // Row i sits (offset + height) * i - height / 2 above the axis, at the centre of the
            // i-th rectangle stacked upward with a gap below each. Example: offset 10 and height
            // 30 put label 1 at 25 px above mDividerY and label 2 at 65 px. Adding getScrollX
            // keeps labels fixed on screen while the row scrolls, because the canvas is shifted by
            // the scroll.
            canvas.drawText(String.valueOf(i),
                    getPaddingLeft() / 2 + getScrollX(), mDividerY
                            - ((mVerticalItemOffset + mRoundRectangleHeight) * i
                                    - mRoundRectangleHeight + mRoundRectangleHeight
                                    / 2) - baseline, mTextPaint);
        }

        canvas.drawText("0", getPaddingLeft() / 2 + getScrollX(), mDividerY
                - baseline, mTextPaint);

        // Negative labels mirror the positive ones below the axis; in the example above, -1 sits
        // 25 px below. This loop runs only when from is negative.
        for (int i = -1; i >= mScoreRangeFrom; i--) {
            canvas.drawText(String.valueOf(i),
                    getPaddingLeft() / 2 + getScrollX(), mDividerY
                            + (-i
                                    * (mVerticalItemOffset + mRoundRectangleHeight)
                                    - mRoundRectangleHeight + mRoundRectangleHeight
                                    / 2) - baseline, mTextPaint);
        }

        // The axis starts at the left padding edge of the visible area and is as long as the item
        // container, shifted by the scroll for the same reason as the labels.
        canvas.drawLine(getPaddingLeft() + getScrollX(), mDividerY,
                mScoreViewContainer.getWidth() + getPaddingLeft() + getScrollX(), mDividerY,
                mDividerPaint);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * A bean's maxScore decides its side: maxScore >= 0 needs score >= 0, and a negative maxScore
     * needs score < 0. Any other bean throws a RuntimeException before any view changes. The range
     * runs from the lowest negative maxScore to the highest non-negative one, and a side with no
     * beans stays 0. Example: maxScores 3, -2 and 5 give from -2 and to 5. A null list is ignored;
     * an empty list gives 0..0 and clears the row.
     */
    @Override
    public void setData(List<IScoreBean> data) {
        if (data != null) {
            int from = 0;
            int to = 0;
            for (IScoreBean bean : data) {
                if (bean.getMaxScore() >= 0) {
                    if (bean.getScore() < 0) {
                        throw new RuntimeException("bean的分数不满足要求");
                    }
                    if (to < bean.getMaxScore()) {
                        to = bean.getMaxScore();
                    }
                } else {
                    if (bean.getScore() >= 0) {
                        throw new RuntimeException("bean的分数不满足要求");
                    }
                    if (from > bean.getMaxScore()) {
                        from = bean.getMaxScore();
                    }
                }
            }
            setData(data, from, to);
        }
    }

    @Override
    public int getMode() {
        return mMode;
    }

    @Override
    public int getRangeFrom() {
        return mScoreRangeFrom;
    }

    @Override
    public int getRangeTo() {
        return mScoreRangeTo;
    }

    /**
     * Replaces every item with a new ScoreItem per bean, each given the shared vertical offset,
     * the rectangle height, a left margin of the horizontal offset and this view as its callback.
     * A null list keeps the old items and range but still posts the refresh below.
     */
    @Override
    public void setData(List<IScoreBean> data, int from, int to) {
        if (data != null) {
            mScoreViewContainer.removeAllViews();
            mScoreRangeFrom = from;
            mScoreRangeTo = to;
            for (IScoreBean scoreRankBean : data) {
                ScoreItem scoreRankItem = new ScoreItem(getContext(),
                        scoreRankBean);
                scoreRankItem.setOffset(mVerticalItemOffset);
                scoreRankItem.setRoundRectangleHeight(mRoundRectangleHeight);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(mHorizontalItemOffset, 0, 0, 0);
                scoreRankItem.setLayoutParams(params);
                scoreRankItem.setCallback(this);
                mScoreViewContainer.addView(scoreRankItem);
            }
        }
        // 布局完成后再读取X轴的Y坐标并重绘
        post(new Runnable() {
            @Override
            public void run() {
                // The container only ever holds ScoreItems added above, so the cast holds; with no
                // items the axis position is left as it was.
                if (mScoreViewContainer.getChildCount() == 0)
                    return;
                ScoreItem item = (ScoreItem) mScoreViewContainer
                        .getChildAt(0);
                mDividerY = item.getDividerY();
                invalidate();
            }
        });
    }

    /**
     * 获取第pos个分数
     */
    public int getScoreAt(int pos) {
        // Returns -1 when pos is at or past the item count, otherwise that item's score.
        if (pos < mScoreViewContainer.getChildCount()) {
            ScoreItem item = (ScoreItem) mScoreViewContainer.getChildAt(pos);
            return item.getScore();
        }
        return -1;
    }

    public void setPositiveStartColor(int color) {

    }

    public void setPositiveEndColor(int color) {

    }

    public void setNegativeStartColor(int color) {

    }

    public void setNegativeEndColor(int color) {

    }

    public void setXDividerColor(int color) {

    }

    public void setAxisTextColor(int color) {

    }

    /**
     * These getters return the colours read in handleAttrs.
     */
    public int getPositiveStartColor() {
        return mPositiveStartColor;
    }

    public int getPositiveEndColor() {
        return mPositiveEndColor;
    }

    public int getNegativeStartColor() {
        return mNegativeStartColor;
    }

    public int getNegativeEndColor() {
        return mNegativeEndColor;
    }
}
