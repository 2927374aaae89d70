/*
 * Factory that Butter Knife calls to bind a TutorNewsFragment. It builds a
 * TutorNewsFragment_ViewBinding and returns it as the Unbinder.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TutorNewsFragment_ViewBinder implements ViewBinder<TutorNewsFragment> {
  @Override public Unbinder bind(Finder finder, TutorNewsFragment target, Object source) {
    return new TutorNewsFragment_ViewBinding<>(target, finder, source);
  }
}
