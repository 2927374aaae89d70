/*
 * Butter Knife entry point: bind creates a CourseGameFragment_ViewBinding for the target and
 * returns it as the Unbinder that later releases the views.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CourseGameFragment_ViewBinder implements ViewBinder<CourseGameFragment> {
  @Override public Unbinder bind(Finder finder, CourseGameFragment target, Object source) {
    return new CourseGameFragment_ViewBinding<>(target, finder, source);
  }
}
