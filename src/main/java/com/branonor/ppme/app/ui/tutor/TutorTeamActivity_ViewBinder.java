/*
 * Gives ButterKnife the entry point that creates the binding object for this activity's views and
 * clicks.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorTeamActivity_ViewBinder implements ViewBinder<TutorTeamActivity> {
  @Override
  public Unbinder bind(Finder finder, TutorTeamActivity target, Object source) {
    return new TutorTeamActivity_ViewBinding<>(target, finder, source);
  }
}
