/*
 * Returns an OrderFuHengActivity_ViewBinding for the given activity, which does the binding and
 * serves as its Unbinder.
 */
package com.branonor.ppme.app.ui.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderFuHengActivity_ViewBinder implements ViewBinder<OrderFuHengActivity> {
  @Override public Unbinder bind(Finder finder, OrderFuHengActivity target, Object source) {
    return new OrderFuHengActivity_ViewBinding<>(target, finder, source);
  }
}
