package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.branonor.ppme.app.bean.tutor.TutorOrder;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;

// SKELETON: to be written by its issue.
public class TutorOrderAdapter extends BaseAdapter<TutorOrder> {
    public TutorOrderAdapter(@LayoutRes int itemLayoutRes, Context context) {
        super(itemLayoutRes);
    }

    @Override
    protected BaseViewHolder<TutorOrder> creatingHolder(View view, Context context, int viewType) {
        return new BaseViewHolder<TutorOrder>(view) {
            @Override
            public void setData(TutorOrder data) {
            }
        };
    }
}
