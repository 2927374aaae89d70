package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.branonor.ppme.app.bean.tutor.TutorLetter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;

// SKELETON: to be written by its issue.
public class TutorLetterAdapter extends BaseAdapter<TutorLetter> {
    public TutorLetterAdapter(@LayoutRes int itemLayoutRes, Context context, BaseViewHolder.OnItemClickListener listener) {
        super(itemLayoutRes);
    }

    @Override
    protected BaseViewHolder<TutorLetter> creatingHolder(View view, Context context, int viewType) {
        return new BaseViewHolder<TutorLetter>(view) {
            @Override
            public void setData(TutorLetter data) {
            }
        };
    }
}
