/*
 * Hands ButterKnife a ChooseLocationActivity_ViewBinding built from the target, finder and source,
 * as the Unbinder for this activity.
 */
package com.branonor.ppme.app.ui.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseLocationActivity_ViewBinder implements ViewBinder<ChooseLocationActivity> {
  @Override public Unbinder bind(Finder finder, ChooseLocationActivity target, Object source) {
    return new ChooseLocationActivity_ViewBinding<>(target, finder, source);
  }
}
