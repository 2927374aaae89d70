/*
 * Creates the NewSnapActivity_ViewBinding for the given activity, which does the binding and is
 * returned as the Unbinder.
 */
package com.branonor.ppme.app.ui.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewSnapActivity_ViewBinder implements ViewBinder<NewSnapActivity> {
  @Override public Unbinder bind(Finder finder, NewSnapActivity target, Object source) {
    return new NewSnapActivity_ViewBinding<>(target, finder, source);
  }
}
