/*
 * Creates the binding object for ChooseClientActivity, which wires its button clicks and also acts
 * as the Unbinder.
 */
package com.branonor.ppme.app.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseClientActivity_ViewBinder implements ViewBinder<ChooseClientActivity> {
  @Override public Unbinder bind(Finder finder, ChooseClientActivity target, Object source) {
    return new ChooseClientActivity_ViewBinding<>(target, finder, source);
  }
}
