package com.branonor.ppme.app.widget.ThemeDialog;

import android.view.View;

/**
 * Click on an item of a ListHolder or GridHolder; item is the adapter's getItem(position).
 */
public interface OnItemClickListener {
    void onItemClick(FloatDialog dialog, Object item, View view, int position);
}
