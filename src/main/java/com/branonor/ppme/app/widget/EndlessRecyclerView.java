/*
 * Calls a listener when a downward scroll shows the last adapter item, using only a
 * LinearLayoutManager for the check. The check runs on every scroll callback with positive dy. It
 * stays true while the list sits at its end, so the listener can be called many times for one end;
 * callers need their own guard against loading twice. With any other layout manager the listener
 * is never called.
 */
package com.branonor.ppme.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class EndlessRecyclerView extends RecyclerView {

    private static final String TAG = "EndlessRecyclerView";

    private OnScrollToBottomListener mOnScrollToBottomListener;

    private LinearLayoutManager mLayoutManager;

    /**
     * Scratch values for the bottom check, overwritten on each downward scroll.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;

    public EndlessRecyclerView(Context context) {
        this(context, null);
    }

    public EndlessRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EndlessRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward movement counts; upward scrolls and layout passes that report dy 0
                // never trigger loading.
                if (mLayoutManager != null && dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                    // Example: 5 attached children, first visible position 15 and 20 items gives
                    // 20 >= 20, so the listener fires.
                    if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                        if (mOnScrollToBottomListener != null) {
                            mOnScrollToBottomListener.onScrollToBottom();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Other managers are still installed, but they are not kept for the bottom check, and an
        // earlier linear one is dropped.
        if (layout instanceof LinearLayoutManager) {
            mLayoutManager = (LinearLayoutManager) layout;
        } else {
            mLayoutManager = null;
            Log.e(TAG, "layout manager must be a linearLayoutManager");
        }
    }

    public OnScrollToBottomListener getOnScrollToBottomListener() {
        return mOnScrollToBottomListener;
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener onScrollToBottomListener) {
        mOnScrollToBottomListener = onScrollToBottomListener;
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }
}
