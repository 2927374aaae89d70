/*
 * Butter Knife entry point for TutorInforActivity: bind creates a TutorInforActivity_ViewBinding,
 * which looks up every view at once and is handed back as the Unbinder.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Returns the binding for the profile form.
 */
public final class TutorInforActivity_ViewBinder implements ViewBinder<TutorInforActivity> {
  @Override
  public Unbinder bind(Finder finder, TutorInforActivity target, Object source) {
    return new TutorInforActivity_ViewBinding<>(target, finder, source);
  }
}
