/*
 * Backs a dialog list: each string becomes one TextView row, inflated or reused from convertView,
 * with the row text taken from getText so subclasses can reformat it.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branonor.ppme.app.R;

import java.util.List;

/**
 * List rows for a ThemeDialog ListHolder: one centred line of text per string.
 */
public class SimpleListDialogAdapter extends android.widget.BaseAdapter {

    protected Context mContext;
    /**
     * Held as given, not copied, so later changes to the caller's list show up after
     * notifyDataSetChanged.
     */
    protected List<String> mData;

    public SimpleListDialogAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView : LayoutInflater.from(mContext)
                .inflate(R.layout.item_simple_list_dialog, parent, false));
        textView.setText(getText(position));
        return textView;
    }

    /**
     * Hook for subclasses; the default shows the string itself, while ServiceDialogAdapter wraps
     * it in a format string.
     */
    protected CharSequence getText(int position) {
        return getItem(position);
    }
}
