/*
 * Creates the GrowDataFragment_ViewBinding for a target; the returned Unbinder is what the
 * fragment keeps and releases in onDestroyView.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GrowDataFragment_ViewBinder implements ViewBinder<GrowDataFragment> {
  @Override public Unbinder bind(Finder finder, GrowDataFragment target, Object source) {
    return new GrowDataFragment_ViewBinding<>(target, finder, source);
  }
}
