/*
 * Binds CourseActivity's one view field. The constructor looks up layout_indicator through
 * Finder.findRequiredView, passing a description for its error message. unbind clears the field
 * and the target, so a second unbind throws IllegalStateException.
 */
package com.branonor.ppme.app.ui.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class CourseActivity_ViewBinding<T extends CourseActivity> implements Unbinder {
  protected T target;

  public CourseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIndicatorView = finder.findRequiredView(source, R.id.layout_indicator, "field 'mIndicatorView'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicatorView = null;

    this.target = null;
  }
}
