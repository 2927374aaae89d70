/*
 * Looks up the fragment's image, title and type views by id, assigns them to its fields, and
 * routes clicks on the card view to goDetail. The required-view lookups fail when a view is
 * missing or has the wrong type. unbind reverses all of this.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;

public class UnscheCourseFragment_ViewBinding<T extends UnscheCourseFragment> implements Unbinder {
  protected T target;

  private View view2131558570;

  public UnscheCourseFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", SimpleDraweeView.class);
    target.mCourseNameTextView = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mCourseNameTextView'", TextView.class);
    target.mTypeTextView = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTextView'", TextView.class);
    view2131558570 = finder.findRequiredView(source, R.id.card, "method 'goDetail'");
    // A debounced listener, so a burst of taps on the card calls goDetail only once.
    view2131558570.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target makes a second unbind call throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mCourseNameTextView = null;
    target.mTypeTextView = null;

    view2131558570.setOnClickListener(null);
    view2131558570 = null;

    this.target = null;
  }
}
