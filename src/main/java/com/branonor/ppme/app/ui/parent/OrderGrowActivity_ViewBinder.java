/*
 * Creates the OrderGrowActivity_ViewBinding for the given activity, which does the binding and is
 * returned as the Unbinder.
 */
package com.branonor.ppme.app.ui.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderGrowActivity_ViewBinder implements ViewBinder<OrderGrowActivity> {
  @Override public Unbinder bind(Finder finder, OrderGrowActivity target, Object source) {
    return new OrderGrowActivity_ViewBinding<>(target, finder, source);
  }
}
