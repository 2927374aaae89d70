/*
 * Lets Butter Knife bind a ReservedOrCompletedCourseFragment by creating the matching ViewBinding,
 * which looks up its views and returns an Unbinder that clears them.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReservedOrCompletedCourseFragment_ViewBinder implements ViewBinder<ReservedOrCompletedCourseFragment> {
  @Override public Unbinder bind(Finder finder, ReservedOrCompletedCourseFragment target, Object source) {
    return new ReservedOrCompletedCourseFragment_ViewBinding<>(target, finder, source);
  }
}
