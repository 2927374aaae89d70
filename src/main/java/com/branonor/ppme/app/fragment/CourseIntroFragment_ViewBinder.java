/*
 * Butter Knife entry point: bind creates a CourseIntroFragment_ViewBinding for the target and
 * returns it as the Unbinder that later releases the views.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CourseIntroFragment_ViewBinder implements ViewBinder<CourseIntroFragment> {
  @Override public Unbinder bind(Finder finder, CourseIntroFragment target, Object source) {
    return new CourseIntroFragment_ViewBinding<>(target, finder, source);
  }
}
