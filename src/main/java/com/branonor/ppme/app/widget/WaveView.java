/*
 * Draws a filled wave from three points joined by two cubic curves and closed down to the bottom
 * edge. An optional bitmap is drawn over it with SRC_ATOP, so it shows only where the wave was
 * painted. setProgress scrolls both the wave and the bitmap. It rotates the three points as a
 * ring, using basePointIndex to mark which one is leftmost, and onDraw also shifts the bitmap by
 * the progress. The first onLayout sets up the sizes, the starting points and the scaled bitmap,
 * and then applies any progress stored before layout.
 */
package com.branonor.ppme.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.util.DensityUtil;
import com.branonor.ppme.app.util.ImageUtils;

public class WaveView extends View {

    public static final boolean DEBUG_MODE = false;

    public static final int DEFAULT_COLOR = Color.parseColor("#FFC928");

    private int mWidth;
    private int mHeight;
    private int mHalfWidth;
    private int mWaveHeight;
    /**
     * Horizontal gap between neighbouring points; 0 until the first layout, and setProgress uses
     * that 0 to defer its work.
     */
    private int pointOffset;
    /**
     * Array index of the leftmost point; getPointAt counts from it.
     */
    private int basePointIndex = 0;

    /**
     * Last progress accepted; onDraw also shifts the bitmap by it.
     */
    private int mProgress = 0;

    private boolean isFirstRun = true;
    private Paint mPaint = new Paint();
    private Paint mImagePaint;

    private Path mWavePath;
    private Point[] mPoints;

    /**
     * From the waveImage attribute; null when the attribute is absent.
     */
    private final Drawable mImageDrawable;

    private Paint mDebugPaint;

    private Bitmap mImageBitmap;

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(DEFAULT_COLOR);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mImagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mImagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        mImageDrawable = array.getDrawable(R.styleable.WaveView_waveImage);

        // Gives the view its own layer, so the SRC_ATOP image paint blends with this view's wave
        // rather than with what lies behind the view.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        array.recycle();

        mWavePath = new Path();
        mPoints = new Point[3];

        mPoints[0] = new Point();
        mPoints[1] = new Point();
        mPoints[2] = new Point();
    }

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setProgress(int progress) {
        if (progress >= 0 && pointOffset == 0) {
            // Not laid out yet: the progress is kept and applied by the first onLayout.
            mProgress = progress;
        } else if (progress >= 0) {
            // pointOffset is set in onLayout. Example with pointOffset
            // 600 and progress 1300: passPoint 2, base index 2, reduce 100. The points are x -100,
            // 500, 1100 with y 0, wave height, 0. Parity keeps crest and trough alternating as the
            // ring rotates. Negative progress only redraws.
            int passPoint = progress / pointOffset;

            int newBasePointIndex = passPoint % 3;
            int reduce = progress % pointOffset;

            mPoints[newBasePointIndex].x = -reduce;
            mPoints[newBasePointIndex].y = passPoint % 2 == 0 ? 0 : mWaveHeight;

            // The other two points follow at one and two gaps to the right. The leftmost x lies in
            // (-pointOffset, 0], so the rightmost point is always beyond pointOffset, which is
            // wider than the view, and the band covers the whole width.
            for (int i = 1; i < 3; i++) {
                mPoints[(newBasePointIndex + i) % 3].x = mPoints[newBasePointIndex].x + pointOffset * i;
                mPoints[(newBasePointIndex + i) % 3].y = (passPoint + i) % 2 == 0 ? 0 : mWaveHeight;
            }
            basePointIndex = newBasePointIndex;
            mProgress = progress;
        }
        // Redraws even when a negative progress changed nothing.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Half the width is the horizontal reach of each curve's control points in onDraw.
        this.mHalfWidth = getMeasuredWidth() / 2;
        this.mWidth = getMeasuredWidth();
        this.mHeight = getMeasuredHeight();

        // The extra 200 pixels keep the rightmost point past the right edge; after the first
        // layout this is at least 200, so deferral ends.
        this.pointOffset = this.mWidth + 200;

        // Wave height is 100 dp, or the view height if the view is shorter.
        int expectHeight = DensityUtil.dip2px(getContext(), 100);
        if (getMeasuredHeight() < expectHeight) {
            expectHeight = getMeasuredHeight();
        }
        this.mWaveHeight = expectHeight;

        // Runs once. Later layouts update the sizes, but the points keep their old spacing until
        // the next setProgress, and the bitmap keeps its first scale.
        if (isFirstRun) {
            mPoints[0].x = 0;
            mPoints[0].y = 0;

            mPoints[1].x = pointOffset;
            mPoints[1].y = mWaveHeight;

            mPoints[2].x = pointOffset * 2;
            mPoints[2].y = 0;


            // Scales the image to the view height, keeping its aspect ratio: a 200x100 drawable at
            // height 300 becomes 600 wide.
            // Without the waveImage attribute there is no image, and only the wave is drawn.
            if (mImageDrawable != null) {
                int width = (int) (mHeight * ((float) mImageDrawable.getIntrinsicWidth() / mImageDrawable.getIntrinsicHeight()));
                mImageBitmap = ImageUtils.resize(mImageDrawable, width, mHeight);
            }

            isFirstRun = false;
            // Places the points for any progress set before layout.
            setProgress(mProgress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mWavePath.reset();

        Point point1 = getPointAt(0);
        Point point2 = getPointAt(1);
        Point point3 = getPointAt(2);

        mWavePath.moveTo(point1.x, point1.y);

        // Each control point sits half a width from its end and keeps that end's height, giving an
        // S-shaped slope from crest to trough.
        mWavePath.cubicTo(point1.x + mHalfWidth, point1.y, point1.x + mHalfWidth, point2.y, point2.x, point2.y);

        mWavePath.cubicTo(point2.x + mHalfWidth, point2.y, point2.x + mHalfWidth, point3.y, point3.x, point3.y);

        // Closes the shape down the right side and along the bottom edge, so everything below the
        // curve is filled.
        mWavePath.lineTo(point3.x, mHeight);
        mWavePath.lineTo(point1.x, mHeight);
        mWavePath.close();

        canvas.drawPath(mWavePath, mPaint);

        if (mImageBitmap != null) {
            // The offset lies in (-bitmap width, 0]. Example: width 600 and progress 1300 give
            // offset -100, so copies start at -100, 500 and 1100 and tile three widths.
            int offset = -mProgress % mImageBitmap.getWidth();
            canvas.drawBitmap(mImageBitmap, offset, 0, mImagePaint);
            canvas.drawBitmap(mImageBitmap, mImageBitmap.getWidth() + offset, 0, mImagePaint);
            canvas.drawBitmap(mImageBitmap, mImageBitmap.getWidth() * 2 + offset, 0, mImagePaint);
        }
    }

    /**
     * Returns the i-th point counted from the leftmost, whichever array slot holds it.
     */
    private Point getPointAt(int i) {
        return mPoints[(basePointIndex + i) % 3];
    }
}
