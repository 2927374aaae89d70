/*
 * Hands an EditGrowFileActivity to a new EditGrowFileActivity_ViewBinding, where the views are
 * found and the submit click is wired.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditGrowFileActivity_ViewBinder implements ViewBinder<EditGrowFileActivity> {
  @Override public Unbinder bind(Finder finder, EditGrowFileActivity target, Object source) {
    return new EditGrowFileActivity_ViewBinding<>(target, finder, source);
  }
}
