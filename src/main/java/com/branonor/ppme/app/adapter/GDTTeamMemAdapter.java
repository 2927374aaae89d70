/*
 * Binds each tutor record to a list row. The row shows the tutor's name, the score as text, the
 * introduction and the same score on a rating bar.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.RatingBar;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.TutorInfor;

public class GDTTeamMemAdapter extends BaseAdapter<TutorInfor> {

    private Context mContext;

    public GDTTeamMemAdapter(@LayoutRes int itemLayoutRes, Context context) {
        super(itemLayoutRes);
        mContext = context;
    }

    @Override
    protected BaseViewHolder<TutorInfor> creatingHolder(View view, Context context, int viewType) {
        return new BaseViewHolder<TutorInfor>(view) {
            @Override
            public void setData(TutorInfor tutorInfor) {
                setTextView(R.id.tutor_name, tutorInfor.getName());
                // The score is shown twice, first as text here and then as the value set on the
                // rating bar below.
                setTextView(R.id.tutor_score, String.valueOf(tutorInfor.getScore()));
                setTextView(R.id.intro_content, tutorInfor.getIntro());
                // The row layout must contain a RatingBar with id rating_bar, or this cast fails
                // when the row is bound.
                RatingBar ratingBar = (RatingBar) findView(R.id.rating_bar);
                ratingBar.setRating(tutorInfor.getScore());
            }
        };
    }
}
