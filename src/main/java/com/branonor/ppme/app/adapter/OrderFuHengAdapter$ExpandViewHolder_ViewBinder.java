/*
 * Hands ButterKnife's bind request for the expandable order holder to a new binding object, which
 * fills the holder's view fields and later clears them.
 */
package com.branonor.ppme.app.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderFuHengAdapter$ExpandViewHolder_ViewBinder implements ViewBinder<OrderFuHengAdapter.ExpandViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderFuHengAdapter.ExpandViewHolder target, Object source) {
    return new OrderFuHengAdapter$ExpandViewHolder_ViewBinding<>(target, finder, source);
  }
}
