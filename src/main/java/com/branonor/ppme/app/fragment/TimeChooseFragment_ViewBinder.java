/*
 * Supplies ButterKnife with a TimeChooseFragment_ViewBinding for a given fragment and view source,
 * which does the lookups and returns the Unbinder that reverses them.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimeChooseFragment_ViewBinder implements ViewBinder<TimeChooseFragment> {
  @Override
  public Unbinder bind(Finder finder, TimeChooseFragment target, Object source) {
    return new TimeChooseFragment_ViewBinding<>(target, finder, source);
  }
}
