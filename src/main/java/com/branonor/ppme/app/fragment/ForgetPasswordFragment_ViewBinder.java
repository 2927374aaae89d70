/*
 * Creates the ForgetPasswordFragment_ViewBinding for a target; that object is the Unbinder the
 * fragment keeps and calls in onDestroyView.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ForgetPasswordFragment_ViewBinder implements ViewBinder<ForgetPasswordFragment> {
  @Override public Unbinder bind(Finder finder, ForgetPasswordFragment target, Object source) {
    return new ForgetPasswordFragment_ViewBinding<>(target, finder, source);
  }
}
