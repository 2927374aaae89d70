/*
 * Lets Butter Knife bind a TutorApplyTipActivity by passing the finder, target and source to its
 * ViewBinding, which does the work.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorApplyTipActivity_ViewBinder implements ViewBinder<TutorApplyTipActivity> {
  @Override
  public Unbinder bind(Finder finder, TutorApplyTipActivity target, Object source) {
    // The returned Unbinder is what later clears these bindings.
    return new TutorApplyTipActivity_ViewBinding<>(target, finder, source);
  }
}
