/*
 * Binds growth-file entries to list rows, showing tutor group, tutor name, time, content and an
 * avatar loaded by URL through Fresco.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.GrowFile;

/**
 * 成长档案adapter
 */
public class GrowAdapter extends BaseAdapter<GrowFile> {

    public GrowAdapter(@LayoutRes int itemLayoutRes) {
        super(itemLayoutRes);
    }

    @Override
    protected BaseViewHolder<GrowFile> creatingHolder(View view, Context context, int viewType) {
        return new BaseViewHolder<GrowFile>(view) {
            @Override
            public void setData(GrowFile data) {
                // The tutor group text goes into the view with id tutor_intro.
                setTextView(R.id.tutor_intro, data.getTutorGroup());
                setTextView(R.id.tutor_name, data.getTutorName());
                // The time is shown exactly as received, with no date reformatting.
                setTextView(R.id.time, data.getTime());
                setTextView(R.id.content, data.getContent());
                setFrescoImageUrl(R.id.iv_avatar, data.getImgUrl());
            }
        };
    }
}
