/*
 * Hands a BabyTutorLetterActivity to a new BabyTutorLetterActivity_ViewBinding, which does the
 * view lookups and click wiring.
 */
package com.branonor.ppme.app.ui.tutor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyTutorLetterActivity_ViewBinder implements ViewBinder<BabyTutorLetterActivity> {
  @Override public Unbinder bind(Finder finder, BabyTutorLetterActivity target, Object source) {
    return new BabyTutorLetterActivity_ViewBinding<>(target, finder, source);
  }
}
