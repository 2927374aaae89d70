/*
 * Entry point for binding TutorApplyInfoActivity: bind builds a
 * TutorApplyInfoActivity_ViewBinding, which does the view lookups and click wiring, and returns it
 * as the Unbinder.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorApplyInfoActivity_ViewBinder implements ViewBinder<TutorApplyInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, TutorApplyInfoActivity target, Object source) {
    return new TutorApplyInfoActivity_ViewBinding<>(target, finder, source);
  }
}
