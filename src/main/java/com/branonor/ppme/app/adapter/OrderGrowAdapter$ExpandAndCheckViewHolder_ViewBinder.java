/*
 * Binds an OrderGrowAdapter.ExpandAndCheckViewHolder for ButterKnife by creating its ViewBinding,
 * which looks up the views and returns an Unbinder for clearing them.
 */
package com.branonor.ppme.app.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderGrowAdapter$ExpandAndCheckViewHolder_ViewBinder implements ViewBinder<OrderGrowAdapter.ExpandAndCheckViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderGrowAdapter.ExpandAndCheckViewHolder target, Object source) {
    return new OrderGrowAdapter$ExpandAndCheckViewHolder_ViewBinding<>(target, finder, source);
  }
}
