/*
 * Binds a TutorOrdersActivity by creating a TutorOrdersActivity_ViewBinding, which looks up its
 * views and is returned as the Unbinder.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorOrdersActivity_ViewBinder implements ViewBinder<TutorOrdersActivity> {
  @Override public Unbinder bind(Finder finder, TutorOrdersActivity target, Object source) {
    return new TutorOrdersActivity_ViewBinding<>(target, finder, source);
  }
}
