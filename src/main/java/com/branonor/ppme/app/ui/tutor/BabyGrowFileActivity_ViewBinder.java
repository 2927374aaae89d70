/*
 * Supplies Butter Knife with the binding for BabyGrowFileActivity by building a
 * BabyGrowFileActivity_ViewBinding over the given target and source.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BabyGrowFileActivity_ViewBinder implements ViewBinder<BabyGrowFileActivity> {
  @Override
  public Unbinder bind(Finder finder, BabyGrowFileActivity target, Object source) {
    return new BabyGrowFileActivity_ViewBinding<>(target, finder, source);
  }
}
