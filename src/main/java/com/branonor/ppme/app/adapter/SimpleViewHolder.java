/*
 * A view holder whose setData ignores its item, so the view keeps whatever it was inflated with.
 */
package com.branonor.ppme.app.adapter;

import android.view.View;

import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;

public class SimpleViewHolder<T> extends BaseViewHolder<T>{
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(T t) {

    }
}
