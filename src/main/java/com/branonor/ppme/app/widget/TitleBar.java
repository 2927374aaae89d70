package com.branonor.ppme.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.branonor.ppme.app.util.DensityUtil;

/**
 * Title bar with an image button at the left and a centred title.
 */
public class TitleBar extends FrameLayout {

    private ImageView mLeftImageView;
    private TextView mTitleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp is converted to pixels for the current density and applied on all four sides, so
        // the image's touch area reaches beyond the drawn icon.
        int padding = DensityUtil.dip2px(context, 12);
        mLeftImageView = new ImageView(context);
        mLeftImageView.setPadding(padding, padding, padding, padding);
        addView(mLeftImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine();
        // The title is centred in the whole bar, not in the space to the right of the image, so a
        // long title can reach under the image.
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitleColorWhite() {
        mTitleView.setTextColor(Color.WHITE);
    }

    public void setLeftImageResource(@DrawableRes int resId) {
        mLeftImageView.setImageResource(resId);
    }

    /**
     * The left image finishes the activity.
     */
    public void setLeftBack(final Activity activity) {
        mLeftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
