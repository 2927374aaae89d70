/*
 * Lets Butter Knife bind a TutorBabyCenterActivity by handing the finder, target and source to its
 * ViewBinding.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorBabyCenterActivity_ViewBinder
    implements ViewBinder<TutorBabyCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, TutorBabyCenterActivity target, Object source) {
    return new TutorBabyCenterActivity_ViewBinding<>(target, finder, source);
  }
}
