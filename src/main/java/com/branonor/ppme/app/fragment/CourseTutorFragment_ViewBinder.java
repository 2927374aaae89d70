/*
 * Creates the binding that fills a CourseTutorFragment's annotated fields from the given source,
 * and returns it as the Unbinder.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CourseTutorFragment_ViewBinder implements ViewBinder<CourseTutorFragment> {
  @Override public Unbinder bind(Finder finder, CourseTutorFragment target, Object source) {
    return new CourseTutorFragment_ViewBinding<>(target, finder, source);
  }
}
