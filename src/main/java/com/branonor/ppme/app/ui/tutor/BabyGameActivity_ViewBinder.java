/*
 * Supplies Butter Knife with the binding for BabyGameActivity: bind builds a
 * BabyGameActivity_ViewBinding over the target and source and returns it as the Unbinder.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BabyGameActivity_ViewBinder implements ViewBinder<BabyGameActivity> {
  @Override
  public Unbinder bind(Finder finder, BabyGameActivity target, Object source) {
    return new BabyGameActivity_ViewBinding<>(target, finder, source);
  }
}
