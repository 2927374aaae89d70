/*
 * Draws the graph itself: horizontal color bands, one per score level, above and below a zero
 * divider. The bands are masked to the area between a smooth curve through the scores and the
 * divider, and a circle marks each score. ColorfulGraph sets the score and level ranges before
 * calling setData, which requests a new layout. onMeasure then sizes the view and fixes the
 * divider and level height, and onDraw builds the curve from getPointAt. When data is replaced
 * with animation, a ValueAnimator from 0 to 1 redraws each frame while points move from their
 * previous y to the new one.
 */
package com.branonor.ppme.app.widget.colorfulgraph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.util.DensityUtil;

import java.util.List;

/**
 * If you want to scroll left and right, you must wrap graph view in HorizontalScrollView!
 */
public class GraphContentView extends View {
    private static final int DEFAULT_H_OFFSET = 80;
    /**
     * Width of one item's column; point i sits at its center.
     */
    private int mHorizontalItemOffset;
    private int mHalfHOffset;
    private int mPositiveStartColor;
    private int mPositiveEndColor;
    private int mNegativeStartColor;
    private int mNegativeEndColor;
    private int mLevelHeight;
    private int mMaxScore;
    private int mMinScore;
    private List<GraphBean> mData;
    private Paint mColorPaint;
    private Paint mGraphPaint;
    private Paint mPointFillPaint;
    private Paint mStrokePaint;
    private Path mGraphPath;
    /**
     * Y of the zero-score line, set in onMeasure.
     */
    private int mDividerY;
    private int mRangeFrom;
    private int mRangeTo;
    private int mPaddingTopBottom;
    private ArgbEvaluator mArgbEvaluator;
    private Point mPoint;
    /**
     * Target y of each point, rebuilt lazily by getPointAt after setData clears it.
     */
    private int[] mCurrentY;
    private ValueAnimator mGraphAnim;
    private boolean withAnim = false;
    /**
     * Y positions from before the last animated setData, the start of each point's move.
     */
    private int[] mPrevY;
    private static final int DEFAULT_LEVEL_HEIGHT = 30;
    public static final int DEFAULT_TOP_BOTTOM_PADDING = 10;
    public static final int DEFAULT_POSITIVE_START_COLOR = 0xFFFFDD55;
    public static final int DEFAULT_POSITIVE_END_COLOR = 0xFFFF7200;
    public static final int DEFAULT_NEGATIVE_START_COLOR = 0xFF9FF8F1;
    public static final int DEFAULT_NEGATIVE_END_COLOR = 0xFF17A9B6;

    public GraphContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleAttrs(context, attrs);
        mColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGraphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGraphPaint.setColor(0xFFFF0000);
        // DST_IN keeps the bands already drawn only where the path covers them and clears the
        // rest, so color fills just the area between curve and divider.
        mGraphPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPointFillPaint = new Paint();
        mPointFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(0xFFFFFFFF);
        mStrokePaint.setStrokeWidth(6);
        mGraphPath = new Path();
        mArgbEvaluator = new ArgbEvaluator();
        mPoint = new Point();
        // own layer, so the DST_IN graph paint masks only this view's color bands
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Its value, read in getPointAt, is how far each point has moved; each update only
        // triggers a redraw.
        mGraphAnim = ValueAnimator.ofFloat(0, 1);
        mGraphAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    private void handleAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorfulGraph);
        mPositiveStartColor = typedArray.getColor(R.styleable.ColorfulGraph_positiveStartColor, DEFAULT_POSITIVE_START_COLOR);
        mPositiveEndColor = typedArray.getColor(R.styleable.ColorfulGraph_positiveEndColor, DEFAULT_POSITIVE_END_COLOR);
        mNegativeStartColor = typedArray.getColor(R.styleable.ColorfulGraph_negativeStartColor, DEFAULT_NEGATIVE_START_COLOR);
        mNegativeEndColor = typedArray.getColor(R.styleable.ColorfulGraph_negativeEndColor, DEFAULT_NEGATIVE_END_COLOR);
        mLevelHeight = typedArray.getDimensionPixelSize(R.styleable.ColorfulGraph_levelHeight, DensityUtil.dip2px(context, DEFAULT_LEVEL_HEIGHT));
        mHorizontalItemOffset = typedArray.getDimensionPixelOffset(R.styleable.ColorfulGraph_horizontalItemOffset, DensityUtil.dip2px(context, DEFAULT_H_OFFSET));
        // Distance from a column's edge to its point, and the horizontal reach of the curve's
        // control points.
        mHalfHOffset = mHorizontalItemOffset / 2;
        mPaddingTopBottom = DensityUtil.dip2px(context, DEFAULT_TOP_BOTTOM_PADDING);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mData != null) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Height needed for every level plus top and bottom padding; with levels -5 to 5 and
            // 30dp levels that is 10 levels of 30dp plus 20dp.
            int contentHeight = mRangeTo * mLevelHeight + Math.abs(mRangeFrom) * mLevelHeight + 2 * mPaddingTopBottom;
            int height = 0;
            if (heightMode == MeasureSpec.EXACTLY && heightSize > contentHeight) {
                height = heightSize;
                // A larger exact height stretches each level to fill it: 700px with 20px padding
                // over 10 levels gives 66px per level. The value is stored, so later measures
                // start from it.
                mLevelHeight = (height - 2 * mPaddingTopBottom) / (mRangeTo - mRangeFrom);
            } else {
                height = contentHeight;
            }
            // One column per item; the scroll container lets wider content scroll.
            int width = mHorizontalItemOffset * mData.size();
            // The divider sits mRangeTo levels below the top padding, for example 5 * 66 + 20 =
            // 350.
            mDividerY = mRangeTo * mLevelHeight + mPaddingTopBottom;
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null) {
            for (int i = 0; i < mMaxScore; i++) {
                // Band i covers scores i to i+1 above the divider and is tinted by i over the top
                // of the range. With mRangeTo 5, band 2 is 40% of the way from start to end color.
                // Bands stop at the highest score.
                Integer color = (Integer) mArgbEvaluator.evaluate((float) i / mRangeTo, mPositiveStartColor, mPositiveEndColor);
                mColorPaint.setColor(color);
                canvas.drawRect(0, mDividerY - (i + 1) * mLevelHeight, getWidth(), mDividerY - i * mLevelHeight, mColorPaint);
            }
            for (int j = 0; j < Math.abs(mMinScore); j++) {
                Integer color = (Integer) mArgbEvaluator.evaluate((float) j / Math.abs(mRangeFrom), mNegativeStartColor, mNegativeEndColor);
                mColorPaint.setColor(color);
                canvas.drawRect(0, mDividerY + j * mLevelHeight, getWidth(), mDividerY + (j + 1) * mLevelHeight, mColorPaint);
            }
            // Drawn after the bands so DST_IN can mask them.
            canvas.drawPath(getGraphPath(), mGraphPaint);
            for (int k = 0; k < mData.size(); k++) {
                Point point = getPointAt(k);
                // Points on or above the divider take the positive end color, others the negative
                // end color.
                if (point.y <= mDividerY) {
                    mPointFillPaint.setColor(mPositiveEndColor);
                } else {
                    mPointFillPaint.setColor(mNegativeEndColor);
                }
                // Filled circle first, then the 6px white ring around it.
                canvas.drawCircle(point.x, point.y, 18, mPointFillPaint);
                canvas.drawCircle(point.x, point.y, 18, mStrokePaint);
            }
        }
    }

    /**
     * Builds a closed shape. It starts one column left of the first point on the divider, runs
     * through every point, and returns to the divider half a column past the last one. Control
     * points sit half a column out horizontally from both ends of each segment, so the curve meets
     * every point level. Closing runs along the divider back to the start.
     */
    private Path getGraphPath() {
        mGraphPath.reset();
        mGraphPath.moveTo(-mHorizontalItemOffset, mDividerY);
        int preX = 0;
        int preY = mDividerY;
        int i = 0;
        for (; i < mData.size(); i++) {
            Point point = getPointAt(i);
            int nextX = point.x;
            int nextY = point.y;
            mGraphPath.cubicTo(preX + mHalfHOffset, preY, nextX - mHalfHOffset, nextY, nextX, nextY);
            preX = nextX;
            preY = nextY;
        }
        // i equals the item count here, so with 3 items and 240px columns the curve lands on the
        // divider at 3 * 240 + 120 = 840.
        int endX = i * mHorizontalItemOffset + mHalfHOffset;
        int endY = mDividerY;
        mGraphPath.cubicTo(preX + mHalfHOffset, preY, endX - mHalfHOffset, endY, endX, endY);
        mGraphPath.close();
        return mGraphPath;
    }

    /**
     * Position of the i-th point, interpolated from the previous data while animating.
     */
    private Point getPointAt(int i) {
        // Computed on first use after setData, so mDividerY and mLevelHeight must already come
        // from the latest measure. Score 3 with divider 350 and 66px levels gives 350 - 198 = 152.
        if (mCurrentY == null) {
            mCurrentY = new int[mData.size()];
            for (int j = 0; j < mData.size(); j++) {
                mCurrentY[j] = mDividerY - mData.get(j).getScore() * mLevelHeight;
            }
        }
        mPoint.x = mHorizontalItemOffset * i + mHalfHOffset;

        // Only indices that existed before move from their old y; new items appear at their target
        // at once.
        if (withAnim && mPrevY != null && i < mPrevY.length) {
            float value = (mCurrentY[i] - mPrevY[i]) * (Float) mGraphAnim.getAnimatedValue();
            mPoint.y = mPrevY[i] + (int) value;
        } else {
            mPoint.y = mCurrentY[i];
        }
        // The same Point is reused on every call, so callers must read x and y before the next
        // call.
        return mPoint;
    }

    public void setData(List<GraphBean> data, boolean withAnim) {
        mData = data;
        this.withAnim = withAnim;
        if (withAnim) {
            // The outgoing targets become the start positions; mCurrentY is then dropped so
            // getPointAt rebuilds it for the new data.
            mPrevY = mCurrentY;
            mGraphAnim.start();
        }
        mCurrentY = null;
        // The item count sets the width, so a new measure is needed before drawing.
        requestLayout();
    }

    /**
     * Meaningful only after a measure with data; ColorfulGraph reads this and the next two getters
     * in its onDraw to line up labels.
     */
    public int getDividerY() {
        return mDividerY;
    }

    public int getLevelHeight() {
        return mLevelHeight;
    }

    public int getHorizontalItemOffset() {
        return mHorizontalItemOffset;
    }

    /**
     * Takes the data's lowest and highest score, which bound the bands drawn.
     */
    public void setScoreRange(int minScore, int maxScore) {
        mMinScore = minScore;
        mMaxScore = maxScore;
    }

    /**
     * Level range that sets the height and divider; ColorfulGraph passes -5 and 5.
     */
    public void setSizeRange(int rangeFrom, int rangeTo) {
        mRangeFrom = rangeFrom;
        mRangeTo = rangeTo;
    }
}
