/*
 * Makes both touch paths of a ScrollView depend on isLocked: while locked it neither intercepts
 * touches from its children nor handles its own, so dragging cannot scroll it.
 */
package com.branonor.ppme.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that the user cannot scroll while locked; its children still get their touches.
 */
public class LockableScrollView extends ScrollView {

    private boolean isLocked = false;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while locked lets touches keep going to the children instead of being
        // taken over as a scroll.
        return !isLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // false also tells the parent this view did not consume the event.
        return !isLocked && super.onTouchEvent(ev);
    }
}
