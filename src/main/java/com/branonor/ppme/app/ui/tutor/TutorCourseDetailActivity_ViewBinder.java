/*
 * Lets Butter Knife bind a TutorCourseDetailActivity by handing the finder, target and source to
 * its ViewBinding.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorCourseDetailActivity_ViewBinder
    implements ViewBinder<TutorCourseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TutorCourseDetailActivity target, Object source) {
    return new TutorCourseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
