package com.branonor.ppme.app.widget.ThemeDialog;

import android.view.View;

/**
 * Click on a footer button (bt_positive or bt_negative) of a FloatDialog.
 */
public interface OnFooterClickListener {
    void onClick(FloatDialog dialog, View view);
}
