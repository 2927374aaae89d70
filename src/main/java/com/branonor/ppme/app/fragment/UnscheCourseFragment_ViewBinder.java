/*
 * Gives ButterKnife a binder for UnscheCourseFragment by returning a new
 * UnscheCourseFragment_ViewBinding for the target, finder and source.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnscheCourseFragment_ViewBinder implements ViewBinder<UnscheCourseFragment> {
  @Override
  public Unbinder bind(Finder finder, UnscheCourseFragment target, Object source) {
    return new UnscheCourseFragment_ViewBinding<>(target, finder, source);
  }
}
