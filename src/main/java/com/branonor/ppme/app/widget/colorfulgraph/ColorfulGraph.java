/*
 * Scrollable score graph: a horizontal scroll container hosts a GraphContentView that draws the
 * colored curve, while this view paints the fixed vertical axis labels and each item's date and
 * title itself. Data comes in through setData. It takes the lowest and highest score, with both
 * bounds always including zero, and hands them to the content view. It also sets a fixed level
 * range of -5 to 5 on the content view, then passes the list on. Drawing here uses the content
 * view's divider y, level height and item width, which are only set once the content view has been
 * measured.
 */
package com.branonor.ppme.app.widget.colorfulgraph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.branonor.ppme.app.util.DensityUtil;

import java.util.List;

public class ColorfulGraph extends HorizontalScrollView implements IColorfulGraph {
    private List<GraphBean> mData;

    private int mScoreRangeFrom;
    private int mScoreRangeTo;
    private int mAxisTextColor;

    private GraphContentView mGraphContentView;

    private static final int DEFAULT_H_OFFSET = 10;
    private int mDateColor;
    public static final int DEFAULT_DATE_COLOR = 0xFF17A9B6;
    public static final int DEFAULT_AXIS_TEXT_COLOR = 0xFF7F7F7F;
    private final TextPaint mTextPaint;


    public ColorfulGraph(Context context) {
        this(context, null);
    }

    public ColorfulGraph(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the text paint is set up below, since it supplies mAxisTextColor.
        handleAttrs(context, attrs);
        // A ViewGroup skips onDraw by default, and the axis labels and captions are drawn there.
        setWillNotDraw(false);
        setClipChildren(false);
        // Left padding leaves room for the axis labels; bottom padding holds the date and title
        // drawn under each item.
        setPadding(DensityUtil.dip2px(context, 30), 0, 0, DensityUtil.dip2px(context, 45));
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(DensityUtil.sp2px(context, 12));
        mTextPaint.setColor(mAxisTextColor);
        // The content view gets the same attributes, so color and size attributes set on this
        // graph reach it.
        mGraphContentView = new GraphContentView(context, attrs);
        mGraphContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mGraphContentView);
    }

    private void handleAttrs(Context context, AttributeSet attrs) {
        mDateColor = DEFAULT_DATE_COLOR;
        mAxisTextColor = DEFAULT_AXIS_TEXT_COLOR;
    }

    /**
     * Axis labels use scoreRangeFrom to scoreRangeTo as given, while the band range sent to the
     * content view is recomputed from the data. A null list clears the graph but leaves the
     * content view's ranges as they were.
     */
    public void setData(List<GraphBean> data, boolean withAnim, int scoreRangeFrom, int scoreRangeTo) {
        mScoreRangeFrom = scoreRangeFrom;
        mScoreRangeTo = scoreRangeTo;
        if (data != null) {
            // Both bounds start at zero, so scores 2, 4, 1 give the range 0 to 4, and scores -3, 2
            // give -3 to 2.
            int rangeTo = 0;
            int rangeFrom = 0;
            for (GraphBean graphBean : data) {
                if (rangeTo < graphBean.getScore()) rangeTo = graphBean.getScore();
                if (rangeFrom > graphBean.getScore()) rangeFrom = graphBean.getScore();
            }
            mGraphContentView.setScoreRange(rangeFrom, rangeTo);
            mGraphContentView.setSizeRange(-5, 5);
        }
        mData = data;
        mGraphContentView.setData(data, withAnim);
    }

    /**
     * Derives the axis label range from the data the same way the other overload derives the band
     * range, so the two match. A null list is ignored and the current data stays.
     */
    @Override
    public void setData(List<GraphBean> data, boolean withAnim) {
        if (data != null) {
            int rangeTo = 0;
            int rangeFrom = 0;
            for (GraphBean graphBean : data) {
                if (rangeTo < graphBean.getScore()) rangeTo = graphBean.getScore();
                if (rangeFrom > graphBean.getScore()) rangeFrom = graphBean.getScore();
            }
            setData(data, withAnim, rangeFrom, rangeTo);
        }
    }

    @Override
    public void setPositiveColor(int start, int end) {

    }

    @Override
    public void setNegativeColor(int start, int end) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData != null) {
            int dividerY = mGraphContentView.getDividerY();
            int levelHeight = mGraphContentView.getLevelHeight();
            int itemOffset = mGraphContentView.getHorizontalItemOffset();
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting half their sum from a y
            // places the text's vertical center on that y.
            int fontSpace = (int) (fontMetrics.ascent + fontMetrics.descent);
            int half = fontSpace / 2;
            for (int i = 1; i <= mScoreRangeTo; i++) {
                // Adding getScrollX keeps the labels inside the left padding while the content
                // scrolls; label i sits i levels above the divider.
                canvas.drawText(String.valueOf(i), getPaddingLeft() / 2 + getScrollX(), dividerY - i * levelHeight - half, mTextPaint);
            }
            canvas.drawText("0", getPaddingLeft() / 2 + getScrollX(), dividerY - half, mTextPaint);
            for (int j = -1; j >= mScoreRangeFrom; j--) {
                canvas.drawText(String.valueOf(j), getPaddingLeft() / 2 + getScrollX(), -j * levelHeight + dividerY - half, mTextPaint);
            }
            for (int i = 0; i < mData.size(); i++) {
                canvas.save();
                // Each item owns a column itemOffset wide, starting after the left padding. The
                // layout below is centered in that width, so the text lines up under point i,
                // which sits half an offset into its column. The y origin is the top of the bottom
                // padding.
                canvas.translate(i * itemOffset + getPaddingLeft(), getHeight() - getPaddingBottom());
                // draw date
                mTextPaint.setColor(mDateColor);
                getTextLayout(mData.get(i).getDate(), itemOffset, mTextPaint).draw(canvas);
                // Moves by -fontSpace + 20 pixels before the title. The title is drawn in the axis
                // color, which also leaves the paint ready for the next frame's axis labels.
                canvas.translate(0, -fontSpace + 20);
                // draw title
                mTextPaint.setColor(mAxisTextColor);
                getTextLayout(mData.get(i).getTitle(), itemOffset, mTextPaint).draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Centered, wrapped to the given width, with no extra line spacing.
     */
    private StaticLayout getTextLayout(String text, int width, TextPaint textPaint) {
        return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
    }
}
