/*
 * Gives ButterKnife a binder for TutorTimeScheFragment by creating a
 * TutorTimeScheFragment_ViewBinding for the given target, finder and source.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorTimeScheFragment_ViewBinder implements ViewBinder<TutorTimeScheFragment> {
  @Override
  public Unbinder bind(Finder finder, TutorTimeScheFragment target, Object source) {
    return new TutorTimeScheFragment_ViewBinding<>(target, finder, source);
  }
}
