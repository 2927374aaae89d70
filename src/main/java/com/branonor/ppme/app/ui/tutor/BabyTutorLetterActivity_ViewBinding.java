/*
 * Connects BabyTutorLetterActivity's annotated fields to views found in the source and wires the
 * title's click to showPopupMenu. The constructor does every lookup at once, and each required
 * view fails if it is missing. unbind undoes the work and may run only once.
 */
package com.branonor.ppme.app.ui.tutor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

public class BabyTutorLetterActivity_ViewBinding<T extends BabyTutorLetterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the title view.
   */
  private View view2131558519;

  public BabyTutorLetterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rv_title, "field 'mRvTitle' and method 'showPopupMenu'");
    target.mRvTitle = finder.castView(view, R.id.rv_title, "field 'mRvTitle'", TextView.class);
    view2131558519 = view;
    // The debouncing listener ignores further clicks that arrive before the first one is handled,
    // so one tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupMenu();
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", EndlessRecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    view2131558519.setOnClickListener(null);
    view2131558519 = null;

    this.target = null;
  }
}
