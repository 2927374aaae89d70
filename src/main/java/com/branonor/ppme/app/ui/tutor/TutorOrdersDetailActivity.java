/*
 * Shows one tutor order read from the "tutor_order" Serializable intent extra: its id, price,
 * name, course name, type, time and two ratings. initVariables reads the extra, and setupView then
 * fills the views from it. If the extra is absent, every view keeps the text or rating from its
 * layout.
 */
package com.branonor.ppme.app.ui.tutor;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.tutor.TutorOrder;
import com.branonor.ppme.app.ui.BaseActivity;

public class TutorOrdersDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_id)
    TextView mOrderIdView;
    @BindView(R.id.tv_price)
    TextView mPriceView;
    @BindView(R.id.tv_name)
    TextView mNameView;
    @BindView(R.id.tv_theme)
    TextView mThemeView;
    @BindView(R.id.tv_type)
    TextView mTypeView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.rating_bar_course)
    RatingBar mCourseRatingBar;
    @BindView(R.id.rating_bar_game)
    RatingBar mGameRatingBar;

    private TutorOrder mTutorOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor_orders_detail;
    }

    @Override
    protected void initVariables() {
        // Null when the extra is absent; an object of another type under that key makes the cast
        // throw.
        mTutorOrder = (TutorOrder) getIntent().getSerializableExtra("tutor_order");
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        if (mTutorOrder != null) {
            mOrderIdView.setText(mTutorOrder.getOrderId());
            mPriceView.setText(mTutorOrder.getCoursePay());
            mNameView.setText(mTutorOrder.getBabyName());
            mThemeView.setText(mTutorOrder.getCourseName());
            int typeInt = mTutorOrder.getCourseType();
            // Course type is one-based: values 1 to 3 map to TYPE_ARRAY indexes 0 to 2, so type 2
            // shows TYPE_ARRAY[1]. Any other value leaves the type view unchanged.
            if (typeInt > 0 && typeInt <= 3) {
                mTypeView.setText(TutorOrder.TYPE_ARRAY[typeInt - 1]);
            }
            mTimeView.setText(mTutorOrder.getCourseTime());
            mCourseRatingBar.setRating(mTutorOrder.getCourseRate());
            mGameRatingBar.setRating(mTutorOrder.getGameRate());
        }
    }

}
