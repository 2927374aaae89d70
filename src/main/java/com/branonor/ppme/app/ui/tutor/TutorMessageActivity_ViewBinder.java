/*
 * Binds a TutorMessageActivity by creating a TutorMessageActivity_ViewBinding, which looks up its
 * views and is returned as the Unbinder that releases them.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorMessageActivity_ViewBinder implements ViewBinder<TutorMessageActivity> {
  @Override public Unbinder bind(Finder finder, TutorMessageActivity target, Object source) {
    return new TutorMessageActivity_ViewBinding<>(target, finder, source);
  }
}
