/*
 * Entry point for binding EditTutorMessageActivity: bind builds an
 * EditTutorMessageActivity_ViewBinding, which does all view lookups and click wiring, and returns
 * it as the Unbinder that later clears them.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditTutorMessageActivity_ViewBinder implements ViewBinder<EditTutorMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, EditTutorMessageActivity target, Object source) {
    return new EditTutorMessageActivity_ViewBinding<>(target, finder, source);
  }
}
