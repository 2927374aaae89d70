/*
 * Shows a location list headed by an extra "不显示" row, so adapter position n shows location n-1.
 * onBindViewHolder binds null for row 0 and passes pos - 1 to the base binding for every other
 * row. getItemCount adds one, and getItemViewType places the loading row past the shifted list.
 * The row whose adapter position equals mChoosingPos shows its rb indicator; every row gets the
 * click listener passed to the constructor.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.TextView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.parent.Location;
import com.branonor.ppme.app.util.Logger;

import java.util.List;

/**
 * 地点选择界面——展示地址列表，首项为“不显示”
 */
public class LocationAdapter extends BaseAdapter<Location> {

    private BaseViewHolder.OnItemClickListener mOnItemClickListener;
    /**
     * Adapter position of the chosen row, counting the "不显示" row as 0; -1 means no row is chosen.
     * setChoosingPos does not refresh any rows, so the caller must notify the adapter for the
     * change to show.
     */
    private int mChoosingPos=-1;

    public LocationAdapter(@LayoutRes int itemLayoutRes, BaseViewHolder.OnItemClickListener onItemClickListener) {
        super(itemLayoutRes);
        mOnItemClickListener = onItemClickListener;
    }

    public void setChoosingPos(int choosingPos) {
        mChoosingPos = choosingPos;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Location> holder, int pos) {
        // Row 0 binds null, which setData renders as "不显示". Row 3 passes 2 to the base binding.
        if(pos==0) holder.setData(null);
        else super.onBindViewHolder(holder, pos - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // TYPE_LOADING marks the loading row, one past the last item counting the top row; for
        // example, with 5 locations it is row 6.
        return showLoadingView && mData != null && position == mData.size() + 1 ? TYPE_LOADING : 0;

    }

    @Override
    public int getItemCount() {
        Logger.d(this,super.getItemCount()+"1");
        return super.getItemCount()+1;
    }

    @Override
    public void addData(List<Location> data) {
        if(mData==null) {
            mData = data;
            notifyDataSetChanged();
        }else {
            // The start index is the old size plus one for the top row, which is where the loading
            // row sat. With 5 locations and 3 new ones, row 6 (the loading row) is removed and
            // rows 6 to 8 are inserted.
            int start=mData.size()+1;
            mData.addAll(data);
            notifyItemRemoved(start);
            notifyItemRangeInserted(start,data.size());
        }
    }

    @Override
    protected BaseViewHolder<Location> creatingHolder(View view, final Context context, int viewType) {
        return new BaseViewHolder<Location>(view) {
            @Override
            public void setData(Location location) {
                if (location != null) {
                    TextView textView = (TextView) findView(R.id.tv_location1);
                    // Both branches set the text color because holders are reused; otherwise a
                    // recycled "不显示" row would keep its green text.
                    textView.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.font_gray,null));
                    setTextView(R.id.tv_location1, location.getLocation1());
                    // Visibility is restored here because the "不显示" branch hides this view, and a
                    // recycled holder could still have it hidden.
                    setVisibility(R.id.tv_location2, View.VISIBLE);
                    setTextView(R.id.tv_location2, location.getLocation2());
                } else {
                    setTextView(R.id.tv_location1, "不显示");
                    setVisibility(R.id.tv_location2, View.GONE);
                    TextView textView = (TextView) findView(R.id.tv_location1);
                    textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.light_green, null));
                }
                setOnItemClickListener(mOnItemClickListener);
                // Compares against the adapter position, which includes the top row, so a choosing
                // position of 0 marks "不显示".
                setVisibility(R.id.rb, getAdapterPosition() == mChoosingPos?View.VISIBLE:View.GONE);
            }
        };
    }
}
