/*
 * Fills a TutorHomeFragment's button and tips fields from the inflated layout, and routes the
 * button's clicks to applyTutor. unbind undoes both. The constructor fails if either id is missing
 * or the apply view is not a Button. unbind may run only once: it clears target at the end, so a
 * second call throws.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

// Generated code from Butter Knife. Do not modify!
public class TutorHomeFragment_ViewBinding<T extends TutorHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View view2131558743;

  public TutorHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tutor_apply, "field 'mApplyButton' and method 'applyTutor'");
    target.mApplyButton = finder.castView(view, R.id.tutor_apply, "field 'mApplyButton'", Button.class);
    view2131558743 = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap opens the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.applyTutor();
      }
    });
    target.mTips = finder.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mApplyButton = null;
    target.mTips = null;

    view2131558743.setOnClickListener(null);
    view2131558743 = null;

    this.target = null;
  }
}
