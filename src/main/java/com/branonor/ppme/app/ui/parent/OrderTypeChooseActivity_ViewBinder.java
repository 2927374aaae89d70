/*
 * Creates the OrderTypeChooseActivity_ViewBinding for the given activity, which sets up its click
 * handlers and is returned as the Unbinder.
 */
package com.branonor.ppme.app.ui.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderTypeChooseActivity_ViewBinder implements ViewBinder<OrderTypeChooseActivity> {
  @Override public Unbinder bind(Finder finder, OrderTypeChooseActivity target, Object source) {
    return new OrderTypeChooseActivity_ViewBinding<>(target, finder, source);
  }
}
