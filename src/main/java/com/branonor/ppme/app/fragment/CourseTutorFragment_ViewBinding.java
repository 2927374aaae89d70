/*
 * Connects a CourseTutorFragment's annotated fields to views found in a source, and routes OK
 * button clicks to publishRating. The constructor does all lookups at once. unbind reverses the
 * work by nulling each bound field and detaching the click listener, and it can run only once per
 * binding.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.WrapContentViewPager;

// Generated code from Butter Knife. Do not modify!
public class CourseTutorFragment_ViewBinding<T extends CourseTutorFragment> implements Unbinder {
  protected T target;

  /**
   * The OK button, kept so that unbind can detach its click listener.
   */
  private View view2131558527;

  public CourseTutorFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a wrong view type fails the binding with the
    // quoted field name in the message.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", WrapContentViewPager.class);
    target.mCourseRatingBar = finder.findRequiredViewAsType(source, R.id.rating_bar_course, "field 'mCourseRatingBar'", RatingBar.class);
    target.mGameRatingBar = finder.findRequiredViewAsType(source, R.id.rating_bar_game, "field 'mGameRatingBar'", RatingBar.class);
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'mOkButton' and method 'publishRating'");
    target.mOkButton = finder.castView(view, R.id.bt_ok, "field 'mOkButton'", Button.class);
    view2131558527 = view;
    // Clicks on OK reach publishRating through a debouncing listener, which ignores repeated taps
    // that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishRating();
      }
    });
    target.mCourseRatingTextView = finder.findRequiredViewAsType(source, R.id.tv_rating_course, "field 'mCourseRatingTextView'", TextView.class);
    target.mViewStub1 = finder.findRequiredViewAsType(source, R.id.view_stub_reason1, "field 'mViewStub1'", ViewStub.class);
    target.mViewStub2 = finder.findRequiredViewAsType(source, R.id.view_stub_reason2, "field 'mViewStub2'", ViewStub.class);
    target.mAnalView = finder.findRequiredViewAsType(source, R.id.tv_anal, "field 'mAnalView'", TextView.class);
    target.mTipsView = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_image_huge, "field 'mImageView'", SimpleDraweeView.class);
    target.mImageView1 = finder.findRequiredViewAsType(source, R.id.iv_image_large1, "field 'mImageView1'", SimpleDraweeView.class);
    target.mImageView2 = finder.findRequiredViewAsType(source, R.id.iv_image_large2, "field 'mImageView2'", SimpleDraweeView.class);
    target.mImageView3 = finder.findRequiredViewAsType(source, R.id.iv_image_large3, "field 'mImageView3'", SimpleDraweeView.class);
    target.mImageView4 = finder.findRequiredViewAsType(source, R.id.iv_image_large4, "field 'mImageView4'", SimpleDraweeView.class);
    target.mCourseRateLayout = finder.findRequiredView(source, R.id.layout_course_rate, "field 'mCourseRateLayout'");
    target.mGameRateLayout = finder.findRequiredView(source, R.id.layout_game_rate, "field 'mGameRateLayout'");
    target.mRateTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mRateTitle'", TextView.class);
    target.mGameRatingTextView = finder.findRequiredViewAsType(source, R.id.tv_rating_game, "field 'mGameRatingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field releases the fragment's view references; they must be bound again
    // before the fragment uses them.
    target.mViewPager = null;
    target.mCourseRatingBar = null;
    target.mGameRatingBar = null;
    target.mOkButton = null;
    target.mCourseRatingTextView = null;
    target.mViewStub1 = null;
    target.mViewStub2 = null;
    target.mAnalView = null;
    target.mTipsView = null;
    target.mImageView = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
    target.mImageView4 = null;
    target.mCourseRateLayout = null;
    target.mGameRateLayout = null;
    target.mRateTitle = null;
    target.mGameRatingTextView = null;

    // Removing the listener stops the button from calling back into the fragment.
    view2131558527.setOnClickListener(null);
    view2131558527 = null;

    this.target = null;
  }
}
