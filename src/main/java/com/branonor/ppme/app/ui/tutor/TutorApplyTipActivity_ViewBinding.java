/*
 * Connects the apply button of a TutorApplyTipActivity. The constructor finds the view, casts it
 * into the target's mApplyButton and sends its clicks to goApply. unbind undoes each of these
 * steps and can succeed only once.
 */
package com.branonor.ppme.app.ui.tutor;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class TutorApplyTipActivity_ViewBinding<T extends TutorApplyTipActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so that unbind can still detach the click listener.
   */
  private View applyView;

  public TutorApplyTipActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.apply, "field 'mApplyButton' and method 'goApply'");
    target.mApplyButton = finder.castView(view, R.id.apply, "field 'mApplyButton'", Button.class);
    applyView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not run goApply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goApply();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mApplyButton = null;

    applyView.setOnClickListener(null);
    applyView = null;

    this.target = null;
  }
}
