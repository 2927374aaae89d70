/*
 * Creates the DateChooseFragment_ViewBinding that wires the picker and the cancel button into a
 * DateChooseFragment; the returned Unbinder undoes that wiring.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DateChooseFragment_ViewBinder implements ViewBinder<DateChooseFragment> {
  @Override public Unbinder bind(Finder finder, DateChooseFragment target, Object source) {
    return new DateChooseFragment_ViewBinding<>(target, finder, source);
  }
}
