/*
 * Factory that Butter Knife calls to bind a TutorHomeFragment. It builds a
 * TutorHomeFragment_ViewBinding, which does the lookups, and returns it as the Unbinder.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TutorHomeFragment_ViewBinder implements ViewBinder<TutorHomeFragment> {
  @Override public Unbinder bind(Finder finder, TutorHomeFragment target, Object source) {
    return new TutorHomeFragment_ViewBinding<>(target, finder, source);
  }
}
