/*
 * Holds one pie label: its title, its color, the arc angles and box position PieView writes while
 * measuring, and a box sized once in the constructor from the title's text layout plus padding.
 * PieView reads these values back to draw the arc, the box and the text.
 */
package com.branonor.ppme.app.widget.pieview;

import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TipsItem {
    private String title;

    private int color;

    /**
     * Box center relative to the circle center in pixels, set by layoutTips.
     */
    private int rectY;

    private int rectX;

    /**
     * Mid-angle of the item's arc in degrees, used to place the box.
     */
    private int degree;

    /**
     * Arc start and sweep in degrees, as passed to drawArc.
     */
    private int startDegree;

    private int sweepDegree;

    public int getHalfH() {
        return halfH;
    }

    public void setHalfH(int halfH) {
        this.halfH = halfH;
    }

    private int halfH;

    public int getHalfW() {
        return halfW;
    }

    public void setHalfW(int halfW) {
        this.halfW = halfW;
    }

    private int halfW;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getRectY() {
        return rectY;
    }

    public void setRectY(int rectY) {
        this.rectY = rectY;
    }

    public int getRectX() {
        return rectX;
    }

    public void setRectX(int rectX) {
        this.rectX = rectX;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getStartDegree() {
        return startDegree;
    }

    public void setStartDegree(int startDegree) {
        this.startDegree = startDegree;
    }

    public int getSweepDegree() {
        return sweepDegree;
    }

    public void setSweepDegree(int sweepDegree) {
        this.sweepDegree = sweepDegree;
    }


    private StaticLayout mStaticLayout;
    private RectF mRect;

    /**
     * Padding counts on both sides and integer division rounds down, so a 41 px wide layout with 5
     * px padding gives halfW 25 and a 50 px wide box.
     */
    public TipsItem(int color, String title, TextPaint textPaint, int padding) {
        this.color = color;
        this.title = title;
        // The layout width is the measured title width rounded up, so the title is not wrapped by
        // width.
        mStaticLayout = new StaticLayout(title, textPaint, (int) Math.ceil(textPaint.measureText(title)), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        halfH = (mStaticLayout.getHeight() + 2 * padding) / 2;
        halfW = (mStaticLayout.getWidth() + 2 * padding) / 2;
        mRect = new RectF();
    }

    public StaticLayout getStaticLayout() {
        return mStaticLayout;
    }

    /**
     * Replacing the layout leaves halfW and halfH at the sizes of the earlier one.
     */
    public void setStaticLayout(StaticLayout staticLayout) {
        this.mStaticLayout = staticLayout;
    }

    /**
     * Returns the live rectangle, which PieView shifts in place into view coordinates.
     */
    public RectF getRect() {
        return mRect;
    }

    /**
     * Overwrites all four bounds, dropping any earlier offset.
     */
    public void setRect(int l, int t, int r, int b) {
        mRect.set(l, t, r, b);
    }
}
