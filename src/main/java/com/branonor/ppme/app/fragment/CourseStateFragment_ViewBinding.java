/*
 * Connects CourseStateFragment's annotated fields to views found by id in a source, and wires the
 * cancel button to showCancelCourseDialog. Every view is looked up as required, so a layout
 * missing one of these ids fails during binding instead of leaving a null field. unbind clears
 * each field and the click listener and drops the target, so a second unbind throws.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;

public class CourseStateFragment_ViewBinding<T extends CourseStateFragment>
        implements Unbinder
{
    /**
     * Cleared by unbind. A null here marks the bindings as already released.
     */
    protected T target;
    /**
     * Kept apart from the target's field so unbind can still remove the click listener after
     * nulling that field.
     */
    private View cancelButtonView;

    public CourseStateFragment_ViewBinding(T target, Finder finder,
            Object source)
    {
        this.target = target;
        target.mAvatarView = finder
                .findRequiredViewAsType(source, R.id.iv_avatar,
                                        "field 'mAvatarView'",
                                        SimpleDraweeView.class);
        target.mNameView = finder
                .findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'",
                                        TextView.class);
        target.mRatingBar = finder
                .findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'",
                                        RatingBar.class);
        target.mScoreView = finder
                .findRequiredViewAsType(source, R.id.tv_rating_score,
                                        "field 'mScoreView'", TextView.class);
        target.mTutorIntroView = finder
                .findRequiredViewAsType(source, R.id.tv_tutor_intro,
                                        "field 'mTutorIntroView'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding, so the description names both.
        view = finder
                .findRequiredView(source, R.id.bt_cancel,
                                  "field 'mCancelButton' and method 'showCancelCourseDialog'");
        target.mCancelButton = finder
                .castView(view, R.id.bt_cancel, "field 'mCancelButton'",
                          Button.class);
        cancelButtonView = view;
        // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap
        // does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showCancelCourseDialog();
            }
        });
        target.mDividerView = finder
                .findRequiredView(source, R.id.view_divider, "field 'mDividerView'");
        target.mTutorInfoLayout = finder
                .findRequiredView(source, R.id.layout_tutor_info,
                                  "field 'mTutorInfoLayout'");
        target.mTutorIntroLayout = finder
                .findRequiredView(source, R.id.layout_tutor_intro,
                                  "field 'mTutorIntroLayout'");
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mAvatarView = null;
        target.mNameView = null;
        target.mRatingBar = null;
        target.mScoreView = null;
        target.mTutorIntroView = null;
        target.mCancelButton = null;
        target.mDividerView = null;
        target.mTutorInfoLayout = null;
        target.mTutorIntroLayout = null;

        // Removing the listener drops the button's reference to the anonymous class, which holds
        // the fragment.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;

        this.target = null;
    }
}
