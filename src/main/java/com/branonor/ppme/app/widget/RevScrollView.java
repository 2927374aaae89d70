package com.branonor.ppme.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the tutor course detail screen; it behaves as a plain ScrollView.
 */
public class RevScrollView extends ScrollView {

    public RevScrollView(Context context) {
        super(context);
    }

    public RevScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
