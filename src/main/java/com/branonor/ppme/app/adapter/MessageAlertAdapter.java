/*
 * Binds message records to list rows, showing the title, the date reformatted by
 * DateTimeUtils.adjustDateTime and an image loaded by URL through Fresco.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.util.DateTimeUtils;
import com.branonor.ppme.app.util.Logger;

/**
 *  消息列表 adapter
 */
public class MessageAlertAdapter extends BaseAdapter<MessageBean> {

    public MessageAlertAdapter(@LayoutRes int itemLayoutRes) {
        super(itemLayoutRes);
    }

    @Override
    protected BaseViewHolder<MessageBean> creatingHolder(View view, Context context, int viewType) {
        return new BaseViewHolder<MessageBean>(view) {
            @Override
            public void setData(MessageBean data) {
                // Logs on every bind, which happens each time a recycled row is reused while
                // scrolling.
                Logger.d(this, "settingData");
                setTextView(R.id.tv_title, data.getTitle());
                // The raw date is passed through adjustDateTime, and the display format depends on
                // that utility.
                setTextView(R.id.tv_date, DateTimeUtils.adjustDateTime(data.getDate()));
                setFrescoImageUrl(R.id.iv_image, data.getImg());
            }
        };

    }
}
