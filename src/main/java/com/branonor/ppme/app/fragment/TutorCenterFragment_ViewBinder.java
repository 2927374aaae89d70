/*
 * Supplies ButterKnife with a TutorCenterFragment_ViewBinding for a given fragment and view
 * source, which does the lookups and returns the Unbinder that reverses them.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorCenterFragment_ViewBinder implements ViewBinder<TutorCenterFragment> {
  @Override
  public Unbinder bind(Finder finder, TutorCenterFragment target, Object source) {
    return new TutorCenterFragment_ViewBinding<>(target, finder, source);
  }
}
