package com.branonor.ppme.app.widget.ThemeDialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Content of a FloatDialog: a given view, or a layout inflated when the dialog first shows. The
 * view is kept, so a holder reused by several dialogs always shows the same view.
 */
public class ViewHolder {
    private int mLayoutId;
    private View mView;

    public ViewHolder(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
    }

    public ViewHolder(View view) {
        mView = view;
    }

    View getView() {
        return mView;
    }

    View getView(Context context, ViewGroup parent) {
        if (mView == null) {
            mView = createView(context, parent);
        }
        return mView;
    }

    View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(mLayoutId, parent, false);
    }

    /**
     * Hands the builder's adapter and item listener to the view; a plain view takes neither.
     */
    void bind(FloatDialog dialog, ListAdapter adapter, OnItemClickListener listener) {
    }
}
