/*
 * Entry point for binding TutorActivity: bind builds a TutorActivity_ViewBinding, which binds the
 * tabs and title, and returns it as the Unbinder.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorActivity_ViewBinder implements ViewBinder<TutorActivity> {
  @Override
  public Unbinder bind(Finder finder, TutorActivity target, Object source) {
    return new TutorActivity_ViewBinding<>(target, finder, source);
  }
}
