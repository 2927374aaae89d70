/*
 * Backs a grid of icon-and-label cells: each (drawable, string) resource pair becomes one
 * TextView, reusing a recycled view when the grid offers one, with the icon drawn above the text.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branonor.ppme.app.R;

import java.util.List;

/**
 * Grid cells for a ThemeDialog GridHolder. Each pair is (drawable res, string res): the drawable is
 * shown over its label.
 */
public class SimpleGridDialogAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private List<Pair<Integer, Integer>> mData;

    public SimpleGridDialogAdapter(Context context, List<Pair<Integer, Integer>> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid rather than failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Pair<Integer, Integer> getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be a TextView; the cast fails otherwise.
        TextView textView = (TextView) (convertView != null ? convertView : LayoutInflater.from(mContext)
                .inflate(R.layout.item_simple_grid_dialog, parent, false));
        Pair<Integer, Integer> item = getItem(position);
        // Zeros mean no drawable on the left, right and bottom, so only the top slot holds the
        // icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, item.first, 0, 0);
        textView.setText(item.second);
        return textView;
    }
}
