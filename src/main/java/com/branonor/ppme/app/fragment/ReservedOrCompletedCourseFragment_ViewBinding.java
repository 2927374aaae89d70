/*
 * Connects a ReservedOrCompletedCourseFragment to whichever layout it inflated. It assigns the
 * date, time, image, index and title views by id and makes the detail button call goDetail. Either
 * layout must hold all of these ids, because a missing one makes the lookup fail. unbind clears
 * everything and may run only once.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;

public class ReservedOrCompletedCourseFragment_ViewBinding<T extends ReservedOrCompletedCourseFragment> implements Unbinder {
  protected T target;

  private View view2131558689;

  public ReservedOrCompletedCourseFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view is of another type; the quoted text
    // names the field in that error.
    target.mDateView = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mTimeView = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", SimpleDraweeView.class);
    target.mCourseIndexView = finder.findRequiredViewAsType(source, R.id.tv_course_index, "field 'mCourseIndexView'", TextView.class);
    target.mCourseNameTextView = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mCourseNameTextView'", TextView.class);
    view2131558689 = finder.findRequiredView(source, R.id.bt_detail, "method 'goDetail'");
    // Debounced, so repeated taps before the main thread's next posted task open CourseActivity
    // only once.
    view2131558689.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDateView = null;
    target.mTimeView = null;
    target.mImageView = null;
    target.mCourseIndexView = null;
    target.mCourseNameTextView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view2131558689.setOnClickListener(null);
    view2131558689 = null;

    this.target = null;
  }
}
