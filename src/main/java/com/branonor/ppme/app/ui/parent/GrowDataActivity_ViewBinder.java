/*
 * Butter Knife entry point that returns a GrowDataActivity_ViewBinding for the given activity as
 * its Unbinder.
 */
package com.branonor.ppme.app.ui.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GrowDataActivity_ViewBinder implements ViewBinder<GrowDataActivity> {
  @Override public Unbinder bind(Finder finder, GrowDataActivity target, Object source) {
    return new GrowDataActivity_ViewBinding<>(target, finder, source);
  }
}
