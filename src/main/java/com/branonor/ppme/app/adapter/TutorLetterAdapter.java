/*
 * Lists tutor letters by title with a text label for their saved state, and passes every row tap
 * to one listener supplied by the caller.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.tutor.TutorLetter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;

/**
 * 导师来信列表: each row shows a lesson's letter title and its state ("0" unwritten, "1" saved,
 * "2" sent); a tap goes to the listener.
 */
public class TutorLetterAdapter extends BaseAdapter<TutorLetter> {
    /**
     * Indexed by the letter's state parsed as an integer: "0", "1" and "2" pick entries 0 to 2.
     */
    private static final String[] STATES = {"未填写", "已保存", "已发送"};

    private final BaseViewHolder.OnItemClickListener mListener;

    public TutorLetterAdapter(@LayoutRes int itemLayoutRes, Context context, BaseViewHolder.OnItemClickListener listener) {
        super(itemLayoutRes);
        mListener = listener;
    }

    @Override
    protected BaseViewHolder<TutorLetter> creatingHolder(View view, Context context, int viewType) {
        BaseViewHolder<TutorLetter> holder = new BaseViewHolder<TutorLetter>(view) {
            @Override
            public void setData(TutorLetter data) {
                setTextView(R.id.tv_title, data.getTitle());
                // A state that is not an integer, or lies outside 0 to 2, throws here while
                // binding.
                setTextView(R.id.tv_content, STATES[Integer.parseInt(data.getState())]);
            }
        };
        // Every holder gets the same listener.
        holder.setOnItemClickListener(mListener);
        return holder;
    }
}
