/*
 * Binds a TutorOrdersDetailActivity by creating a TutorOrdersDetailActivity_ViewBinding, which
 * looks up its views and is returned as the Unbinder.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorOrdersDetailActivity_ViewBinder implements ViewBinder<TutorOrdersDetailActivity> {
  @Override public Unbinder bind(Finder finder, TutorOrdersDetailActivity target, Object source) {
    return new TutorOrdersDetailActivity_ViewBinding<>(target, finder, source);
  }
}
