/*
 * Shows TeacherWordBean rows: each row sets name, position and content text, loads the avatar URL
 * into the iv_avatar image through Fresco, and shows the time after DateTimeUtils.adjustTime
 * formats it.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.TeacherWordBean;
import com.branonor.ppme.app.util.DateTimeUtils;

public class TeacherWordAdapter extends BaseAdapter<TeacherWordBean>{
    public TeacherWordAdapter(@LayoutRes int itemLayoutRes) {
        super(itemLayoutRes);
    }

    @Override
    protected BaseViewHolder<TeacherWordBean> creatingHolder(View view, Context context, int viewType) {
        return new BaseViewHolder<TeacherWordBean>(view) {
            @Override
            public void setData(TeacherWordBean teacherWordBean) {
                setTextView(R.id.tv_name, teacherWordBean.getName());
                setFrescoImageUrl(R.id.iv_avatar, teacherWordBean.getAvatar());
                setTextView(R.id.tv_position, teacherWordBean.getPosition());
                setTextView(R.id.tv_time, DateTimeUtils.adjustTime(teacherWordBean.getTime()));
                setTextView(R.id.tv_content, teacherWordBean.getContent());
            }
        };
    }
}
