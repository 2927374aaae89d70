package com.branonor.ppme.app.widget.ThemeDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Like ListHolder, but the items fill a grid of the given number of columns.
 */
public class GridHolder extends ListHolder {
    private int mColumns;

    public GridHolder(int columns) {
        mColumns = columns;
    }

    @Override
    View createView(Context context, ViewGroup parent) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(mColumns);
        gridView.setGravity(Gravity.CENTER);
        return gridView;
    }
}
