/*
 * Shows a clear icon in the end compound-drawable slot whenever the text is non-empty; a text
 * watcher refreshes that slot after each edit. An ACTION_UP landing within the icon's width of the
 * right padding edge clears the text.
 */
package com.branonor.ppme.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.branonor.ppme.app.adapter.TextWatchAdapter;

/**
 * EditText with a delete icon at its end while it holds text; tapping the icon clears the text.
 */
public class DeletableEditText extends AppCompatEditText {

    private Drawable mDeleteDrawable;

    public DeletableEditText(Context context) {
        this(context, null);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDeleteDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // The icon is a square the size of the text, e.g. 42x42 for 42px text, and that width also
        // sets the tap zone in onTouchEvent.
        mDeleteDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        // Run once here so text set from XML attributes shows the icon from the start.
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Only the end slot changes; left, top and bottom drawables set elsewhere are kept.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? mDeleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With width 600, right padding 20 and a 40px icon, any up at x >= 540 clears. Such an
        // event is consumed and not passed on to the EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - mDeleteDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
