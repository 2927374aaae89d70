/*
 * Hands Butter Knife the binding for EditBabyInfoActivity: bind wraps the target and its view
 * source in an EditBabyInfoActivity_ViewBinding, which does every lookup.
 */
package com.branonor.ppme.app.ui.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditBabyInfoActivity_ViewBinder implements ViewBinder<EditBabyInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, EditBabyInfoActivity target, Object source) {
    return new EditBabyInfoActivity_ViewBinding<>(target, finder, source);
  }
}
