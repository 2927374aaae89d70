package com.branonor.ppme.app.adapter.viewholder;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * RecyclerView holder that binds one item of type T. Child views are looked up once and cached.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * @param data the item to show; may be null
     */
    public abstract void setData(T data);

    public View findView(@IdRes int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public void setTextView(@IdRes int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }

    public void setFrescoImageUrl(@IdRes int id, String url) {
        ((SimpleDraweeView) findView(id)).setImageURI(url);
    }

    public void setVisibility(@IdRes int id, int visibility) {
        findView(id).setVisibility(visibility);
    }

    /**
     * A click on the whole item reports the view and its adapter position; null removes the
     * listener.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(v, getAdapterPosition());
            }
        });
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
