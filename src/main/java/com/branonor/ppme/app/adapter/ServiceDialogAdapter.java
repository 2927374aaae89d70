package com.branonor.ppme.app.adapter;

import android.content.Context;

import com.branonor.ppme.app.R;

import java.util.List;

/**
 * Customer service contacts: the first entry is shown as a WeChat id, every other one as a phone
 * number.
 */
public class ServiceDialogAdapter extends SimpleListDialogAdapter {

    public ServiceDialogAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected CharSequence getText(int position) {
        return mContext.getString(position == 0 ? R.string.service_wechat_format
                : R.string.service_phone_format, getItem(position));
    }
}
