package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one row per item from a single layout. It can add a
 * loading row after the last item (view type 66) and show an empty layout in place of an empty
 * list. A null list shows nothing.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    protected static final int TYPE_LOADING = 66;
    private static final int TYPE_EMPTY = 67;

    protected List<T> mData;
    protected boolean showLoadingView = false;
    protected Context mContext;
    private int mItemLayoutRes;
    private int mEmptyViewLayoutRes;

    public BaseAdapter(@LayoutRes int itemLayoutRes) {
        mItemLayoutRes = itemLayoutRes;
    }

    protected abstract BaseViewHolder<T> creatingHolder(View view, Context context, int viewType);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            ProgressBar progressBar = new ProgressBar(mContext);
            progressBar.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SimpleViewHolder<>(progressBar);
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_EMPTY) {
            return new SimpleViewHolder<>(inflater.inflate(mEmptyViewLayoutRes, parent, false));
        }
        return creatingHolder(inflater.inflate(mItemLayoutRes, parent, false), mContext, viewType);
    }

    /**
     * Positions past the data (the loading or empty row) are not bound.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        if (mData != null && position < mData.size()) {
            holder.setData(mData.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmptyView()) {
            return TYPE_EMPTY;
        }
        return showLoadingView && mData != null && position == mData.size() ? TYPE_LOADING : 0;
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        if (isShowingEmptyView()) {
            return 1;
        }
        return mData.size() + (showLoadingView ? 1 : 0);
    }

    private boolean isShowingEmptyView() {
        return mData != null && mData.isEmpty() && mEmptyViewLayoutRes != 0;
    }

    /**
     * Keeps a copy of data; null clears the list.
     */
    public void setData(List<T> data) {
        mData = data == null ? null : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Appends data after the current items; a null list is ignored.
     */
    public void addData(List<T> data) {
        if (data == null) {
            return;
        }
        if (mData == null || mData.isEmpty()) {
            setData(data);
        } else {
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Always refreshes the whole list, so that item notifications sent just before stay
     * consistent with the new row count.
     */
    public void setShowLoadingView(boolean showLoadingView) {
        this.showLoadingView = showLoadingView;
        notifyDataSetChanged();
    }

    public void setEmptyViewLayoutRes(@LayoutRes int emptyViewLayoutRes) {
        mEmptyViewLayoutRes = emptyViewLayoutRes;
    }
}
