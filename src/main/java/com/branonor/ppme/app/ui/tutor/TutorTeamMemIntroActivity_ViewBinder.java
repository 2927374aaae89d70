/*
 * Supplies ButterKnife with the factory that creates the binding object for the tutor member list
 * screen's views.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorTeamMemIntroActivity_ViewBinder implements ViewBinder<TutorTeamMemIntroActivity> {
  @Override
  public Unbinder bind(Finder finder, TutorTeamMemIntroActivity target, Object source) {
    return new TutorTeamMemIntroActivity_ViewBinding<>(target, finder, source);
  }
}
