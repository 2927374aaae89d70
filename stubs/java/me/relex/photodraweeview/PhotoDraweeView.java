// Stand-in for me.relex.photodraweeview.PhotoDraweeView: a SimpleDraweeView showing the whole image
// (fit centre) that zooms with a pinch (1x to 3x) and pans while zoomed, keeping the image on screen.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    /**
     * Fixed at 3x, whereas the library's maximum can be changed with setMaximumScale.
     */
    private static final float MAX_SCALE = 3f;
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private float mScale = 1f;
    private int mImageWidth, mImageHeight;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                mMatrix.postScale(scale / mScale, scale / mScale, detector.getFocusX(), detector.getFocusY());
                mScale = scale;
                keepOnScreen();
                return true;
            }
        });
        // Only drags are handled; the library's double-tap zoom and fling are not.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mMatrix.postTranslate(-distanceX, -distanceY);
                keepOnScreen();
                return true;
            }
        });
    }

    /** The loaded image's size in pixels; resets the zoom. */
    public void update(int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mMatrix.reset();
        mScale = 1f;
        invalidate();
    }

    private void keepOnScreen() {
        float w = getWidth(), h = getHeight();
        float iw = mImageWidth > 0 ? mImageWidth : w, ih = mImageHeight > 0 ? mImageHeight : h;
        float fit = Math.min(w / iw, h / ih);
        mRect.set((w - iw * fit) / 2, (h - ih * fit) / 2, (w + iw * fit) / 2, (h + ih * fit) / 2);
        mMatrix.mapRect(mRect);
        mMatrix.postTranslate(shift(mRect.left, mRect.right, w), shift(mRect.top, mRect.bottom, h));
        invalidate();
    }

    /** Centres a span that fits the view, else closes any gap at its edges. */
    private static float shift(float start, float end, float size) {
        if (end - start <= size) return (size - start - end) / 2;
        if (start > 0) return -start;
        return end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restore();
    }
}
