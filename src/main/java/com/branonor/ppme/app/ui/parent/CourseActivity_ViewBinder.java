/*
 * Hands ButterKnife a CourseActivity_ViewBinding built from the target, finder and source, as the
 * Unbinder for this activity.
 */
package com.branonor.ppme.app.ui.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseActivity_ViewBinder implements ViewBinder<CourseActivity> {
  @Override public Unbinder bind(Finder finder, CourseActivity target, Object source) {
    return new CourseActivity_ViewBinding<>(target, finder, source);
  }
}
