/*
 * Fills the eight view fields of a TutorOrdersDetailActivity, six text views and two rating bars,
 * by resource id. No listeners are attached, so unbind only nulls those fields and drops the
 * target.
 */
package com.branonor.ppme.app.ui.tutor;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class TutorOrdersDetailActivity_ViewBinding<T extends TutorOrdersDetailActivity> implements Unbinder {
  protected T target;

  public TutorOrdersDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws at bind time if its id is absent or has another view type, with the
    // quoted field name in the message, so setupView does not run with one of these fields null.
    target.mOrderIdView = finder.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mOrderIdView'", TextView.class);
    target.mPriceView = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceView'", TextView.class);
    target.mNameView = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mThemeView = finder.findRequiredViewAsType(source, R.id.tv_theme, "field 'mThemeView'", TextView.class);
    target.mTypeView = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeView'", TextView.class);
    target.mTimeView = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mCourseRatingBar = finder.findRequiredViewAsType(source, R.id.rating_bar_course, "field 'mCourseRatingBar'", RatingBar.class);
    target.mGameRatingBar = finder.findRequiredViewAsType(source, R.id.rating_bar_game, "field 'mGameRatingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.mOrderIdView = null;
    target.mPriceView = null;
    target.mNameView = null;
    target.mThemeView = null;
    target.mTypeView = null;
    target.mTimeView = null;
    target.mCourseRatingBar = null;
    target.mGameRatingBar = null;

    this.target = null;
  }
}
