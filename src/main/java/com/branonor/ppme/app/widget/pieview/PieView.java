/*
 * Draws a ring chart whose arcs split 360 degrees in proportion to each item's score, with a
 * rounded label box in the item's color set outside the ring at each arc's mid-angle. setData sums
 * the scores, builds one TipsItem per item and requests layout. onMeasure turns the scores into
 * start, sweep and mid angles, places the label boxes around the circle center and sizes the view
 * to their bounding box. onDraw only reads the angles and rectangles that onMeasure stored in the
 * TipsItem objects, so a measure pass must follow each setData before drawing is correct.
 */
package com.branonor.ppme.app.widget.pieview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.branonor.ppme.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PieView extends View implements IPieView {

    /**
     * DEFAULT_DIVIDER_WIDTH is used unconverted, as degrees taken from each sweep and left as a
     * gap; the other values are dp or sp and are converted to pixels in the constructor.
     */
    public static final int DEFAULT_TEXT_SIZE = 11;
    public static final int DEFAULT_DIVIDER_WIDTH = 0;
    public static final int DEFAULT_CIRCLE_RADIUS = 60;
    public static final int DEFAULT_RADIUS = 10;
    public static final int DEFAULT_ROUND_RECT_MARGIN = 5;
    public static final int DEFAULT_ROUND_RECT_PADDING = 5;
    public static final int DEFAULT_WIDTH_STROKE = 13;

    /**
     * circle radius;
     */
    private int mCircleRadius;
    private int mWidth;
    /**
     * Ring thickness in pixels; it is the arc paint's stroke width and is also added to the circle
     * radius when label boxes are placed.
     */
    private final int mStrokeWidth;
    private final int mDividerWidth;

    /**
     * Sum of the scores of all items
     */
    private int mScoreAmount;
    private Path mPiePath;
    /**
     * Circle center in view pixels; onMeasure sets it to (-mLeft, -mTop) so the label bounds,
     * which are relative to the center, start at the view's top-left corner.
     */
    private Point mCircleCenter;
    private TextPaint mTextPaint;
    /**
     * Oval for drawArc with radius mCircleRadius; the stroke is centered on this outline, so the
     * ring reaches half a stroke width beyond it.
     */
    private RectF mOuterCircleRect;
    /**
     * Circle radius plus a full stroke width, the distance from which label boxes are pushed out.
     */
    private int mOuterCircleRadius;
    private Paint mRectPaint;
    private Paint mColorPaint;
    private int mRectMargin;
    private final int mRectPadding;
    private float[] mRoundRectRadius;
    /**
     * One entry per data item at the same index, holding its color, title layout, angles and label
     * rectangle; setData replaces the whole list.
     */
    private List<TipsItem> mTipsItems;

    private List<PieBean> mData;
    private List<Integer> mColors;
    private int mHeight;
    /**
     * Bounding box of all label boxes relative to the circle center; layoutTips starts it at zero,
     * so mTop and mLeft stay at or below 0 and the box always contains the center.
     */
    private int mTop;
    private int mLeft;
    private int mBottom;
    private int mRight;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //init parameters
        mCircleRadius = DensityUtil.dip2px(context, DEFAULT_CIRCLE_RADIUS);
        mWidth = mCircleRadius;
        mStrokeWidth = DensityUtil.dip2px(context, DEFAULT_WIDTH_STROKE);
        mPiePath = new Path();
        mPiePath.setFillType(Path.FillType.EVEN_ODD);
        mOuterCircleRect = new RectF();
        mCircleCenter = new Point();

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(DensityUtil.sp2px(context, DEFAULT_TEXT_SIZE));

        mColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorPaint.setStyle(Paint.Style.STROKE);
        // onDraw sets this paint's color per item before each arc, so this initial color is never
        // the one an arc is drawn with.
        mColorPaint.setColor(0xFFFF0000);
        mColorPaint.setStrokeWidth(mStrokeWidth);

        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectMargin = DensityUtil.dip2px(context, DEFAULT_ROUND_RECT_MARGIN);
        mRectPadding = DensityUtil.dip2px(context, DEFAULT_ROUND_RECT_PADDING);

        mDividerWidth = DEFAULT_DIVIDER_WIDTH;

        mRoundRectRadius = new float[2];
        mRoundRectRadius[0] = mRoundRectRadius[1] = DensityUtil.dip2px(context, DEFAULT_RADIUS);

        // Default palette; setData assigns colors by index modulo the list size, and setColorList
        // replaces the list.
        mColors = new ArrayList<>();
        mColors.add(0xFF84E9E1);
        mColors.add(0xFF4CDED3);
        mColors.add(0xFF1FC3C5);
        mColors.add(0xFFFF8B00);
        mColors.add(0xFFFFCA28);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first records a measured size, so the early return below still leaves the
        // view measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 0;
        int height = 0;

        if (mData == null) {
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        mOuterCircleRadius = mCircleRadius + mStrokeWidth;
        if (mTipsItems != null) {
            // Walks items in data order from 0 degrees, which for drawArc is the 3 o'clock
            // direction with angles growing clockwise. For scores 1, 1 and 2 the total is 4, so
            // sweeps are 90, 90 and 180, starts are 0, 90 and 180, and mid-angles are 45, 135 and
            // 270.
            int startDegree = 0;
            for (int i = 0; i < mTipsItems.size(); i++) {
                TipsItem item = mTipsItems.get(i);
                PieBean pieBean = mData.get(i);
                final float per = pieBean.getScore() / (float) mScoreAmount;
                // The int cast truncates, so the sweeps can sum to slightly less than 360. If
                // every score is 0, 0/0f is NaN and the cast gives a sweep of 0.
                final int degree = (int) (360 * per - mDividerWidth);
                item.setStartDegree(startDegree);
                // The mid-angle follows the same clockwise, y-down convention as drawArc, so the
                // cos and sin placement in layoutTips lands the box beside its own arc.
                item.setDegree(startDegree + degree / 2);
                startDegree += degree + mDividerWidth;
                item.setSweepDegree(degree);
            }

            // layoutTips needs mOuterCircleRadius and each item's mid-angle, both set above.
            layoutTips();
            // mTop and mLeft are at most 0, so these differences span both sides of the center.
            height = mBottom - mTop;
            width = mRight - mLeft;
        }
        mWidth = width;
        mHeight = height;
        // Math.abs turns the non-positive mTop and mLeft into distances; for example, a leftmost
        // label edge at -150 puts the center at x = 150.
        mCircleCenter.set(Math.abs(mLeft), Math.abs(mTop));
        mOuterCircleRect.set(mCircleCenter.x - mCircleRadius,
                mCircleCenter.y - mCircleRadius,
                mCircleCenter.x + mCircleRadius,
                mCircleCenter.y + mCircleRadius);
        // Label rectangles were built relative to the center and are shifted into view coordinates
        // here; offset adds to the current bounds, which is why layoutTips rewrites every
        // rectangle before this runs.
        for (TipsItem item : mTipsItems) {
            item.getRect().offset(mCircleCenter.x, mCircleCenter.y);
        }
        // The size comes from the label bounds alone; the parent's measure modes and sizes are
        // read but do not change it.
        setMeasuredDimension(width, height);
    }

    /**
     * Puts each box's center on an ellipse around the circle center, with x radius outer radius +
     * margin + half box width and y radius using half box height instead. At 0 or 180 degrees a
     * side edge, and at 90 or 270 degrees the top or bottom edge, sits exactly mRectMargin past
     * the outer radius. For example, outer radius 80, margin 5 and half width 30 at 0 degrees give
     * a center at x = 115 and a box from 85 to 145.
     */
    private void layoutTips() {
        // The bounds start over from the center, so labels of earlier data leave no trace.
        mTop = mLeft = mBottom = mRight = 0;
        for (int i = 0; i < mTipsItems.size(); i++) {
            TipsItem item = mTipsItems.get(i);
            final int halfW = item.getHalfW();
            final int halfH = item.getHalfH();
            final int radiusX = halfW + mRectMargin + mOuterCircleRadius;
            final int radiusY = halfH + mRectMargin + mOuterCircleRadius;

            // Positive y points down on screen, matching the clockwise angles set in onMeasure;
            // the int casts truncate toward zero.
            final int rectX = (int) (radiusX * Math.cos(Math.toRadians(item.getDegree())));
            final int rectY = (int) (radiusY * Math.sin(Math.toRadians(item.getDegree())));

            item.setRectX(rectX);
            item.setRectY(rectY);
            //rect bounds relative to the circle center
            final int l = rectX - halfW;
            final int t = rectY - halfH;
            final int r = rectX + halfW;
            final int b = rectY + halfH;

            item.setRect(l, t, r, b);
            //calculate size of this view
            if (mTop > t) {
                mTop = t;
            }

            if (mLeft > l) {
                mLeft = l;
            }


            if (mBottom < b) {
                mBottom = b;
            }

            if (mRight < r) {
                mRight = r;
            }
        }
    }

    /**
     * Draws each item's arc, then its filled label box and its title, from the angles and
     * rectangles onMeasure stored; nothing is drawn while no data has been set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }

        for (int i = 0; i < mTipsItems.size(); i++) {
            TipsItem item = mTipsItems.get(i);
            // Both paints are shared across items, so the color is set anew on each pass to make
            // arc and box match.
            mColorPaint.setColor(item.getColor());
            mRectPaint.setColor(item.getColor());

            // useCenter is false, so only the stroked curve is drawn, giving a ring segment
            // instead of a wedge.
            canvas.drawArc(mOuterCircleRect, item.getStartDegree(), item.getSweepDegree(), false, mColorPaint);

            RectF rect = item.getRect();
            canvas.drawRoundRect(rect, mRoundRectRadius[0], mRoundRectRadius[1], mRectPaint);

            // The title layout draws from the origin, so the canvas is moved to the box's inner
            // top-left corner, past the padding; restore undoes the move before the next item.
            canvas.save();
            canvas.translate(item.getRect().left + mRectPadding, item.getRect().top + mRectPadding);
            item.getStaticLayout().draw(canvas);
            canvas.restore();

        }
    }

    /**
     * A null list is ignored and the earlier data stays. Otherwise the score total and every
     * TipsItem are rebuilt with the current palette, so setColorList has to come first for its
     * colors to apply; requestLayout leads to onMeasure, which fills in the angles and rectangles
     * onDraw reads.
     */
    @Override
    public void setData(List<PieBean> data) {
        if (data == null) {
            return;
        }
        mData = data;
        mScoreAmount = 0;
        mTipsItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final PieBean pieBean = data.get(i);
            mScoreAmount += pieBean.getScore();
            // Colors repeat by index: with five colors, the sixth item takes the first.
            TipsItem item = new TipsItem(mColors.get(i % mColors.size()), pieBean.getTitle(), mTextPaint, mRectPadding);
            mTipsItems.add(item);
        }
        requestLayout();
    }

    @Override
    public void setOffsetPerPie(int offsetPerPie) {

    }

    @Override
    public void setCenterCircleRadius(int centerCircleRadius) {

    }

    /**
     * Empty lists are refused because setData takes an index modulo the list size, which would
     * divide by zero. The list is stored as given and only affects later setData calls.
     */
    @Override
    public void setColorList(List<Integer> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mColors = data;
    }

}
