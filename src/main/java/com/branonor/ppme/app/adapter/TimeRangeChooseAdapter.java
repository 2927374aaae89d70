/*
 * A single-choice list of range strings. All holders share one inner click listener. It turns the
 * clicked row green, turns the previously clicked view gray, records mChoosingPos, and passes the
 * click on to the outer listener only when the choice changes. On each bind, the row's background
 * is set again from mChoosingPos.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.View;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;

public class TimeRangeChooseAdapter extends BaseAdapter<String>{
    private static final String TAG = "TimeRangeChooseAdapter";
    private BaseViewHolder.OnItemClickListener mOuterClickListener;
    /**
     * -1 means nothing has been chosen yet, so no row is green at first.
     */
    private int mChoosingPos = -1;
    /**
     * This holds the view, not the data; each bind sets the background from mChoosingPos, so a
     * recycled view shows the choice of the row it is bound to.
     */
    private View mLastChecked = null;

    private BaseViewHolder.OnItemClickListener mOnItemClickListener = new BaseViewHolder.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // A click on the row that is already chosen changes nothing and does not reach the
            // outer listener.
            if (position != mChoosingPos) {
                Log.d(TAG, "onItemClick");
                if (mLastChecked != null) {
                    mLastChecked.setBackgroundResource(R.drawable.bg_round_rectangle_gray_light);
                }
                view.setBackgroundResource(R.drawable.bg_round_rectangle_green_10dp);
                mChoosingPos = position;
                mLastChecked = view;
                if (mOuterClickListener != null) {
                    mOuterClickListener.OnItemClick(view, position);
                }
            }

        }
    };
    public void setOuterClickListener(BaseViewHolder.OnItemClickListener listener) {
        mOuterClickListener = listener;
    }

    public TimeRangeChooseAdapter(@LayoutRes int itemLayoutRes) {
        super(itemLayoutRes);
    }

    @Override
    protected BaseViewHolder<String> creatingHolder(View view, Context context, int viewType) {
        BaseViewHolder<String> baseViewHolder =  new BaseViewHolder<String>(view) {
            @Override
            public void setData(String range) {
                setTextView(R.id.tv_time_range, range);
                // Compares the row's adapter position with mChoosingPos, so after scrolling only
                // the chosen row's position shows green.
                itemView.setBackgroundResource(getAdapterPosition() == mChoosingPos
                        ? R.drawable.bg_round_rectangle_green_10dp : R.drawable.bg_round_rectangle_gray_light);
            }
        };
        // Every holder gets the same inner listener, so all clicks go through the choice logic
        // before any outer listener sees them.
        baseViewHolder.setOnItemClickListener(mOnItemClickListener);
        return baseViewHolder;
    }
}
