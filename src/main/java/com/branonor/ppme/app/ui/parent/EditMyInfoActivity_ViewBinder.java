/*
 * Butter Knife entry point that creates an EditMyInfoActivity_ViewBinding for the target activity
 * and returns it as its Unbinder.
 */
package com.branonor.ppme.app.ui.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditMyInfoActivity_ViewBinder implements ViewBinder<EditMyInfoActivity> {
  @Override public Unbinder bind(Finder finder, EditMyInfoActivity target, Object source) {
    return new EditMyInfoActivity_ViewBinding<>(target, finder, source);
  }
}
