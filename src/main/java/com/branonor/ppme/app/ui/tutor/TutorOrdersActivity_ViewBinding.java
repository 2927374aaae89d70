/*
 * Wires a TutorOrdersActivity to its layout. Three views are looked up by id into fields, and the
 * month button is both stored as mMonthView and given a click listener that calls selectMonth.
 * unbind clears the fields, removes that listener and drops the target, so a binding can be
 * released only once.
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

public class TutorOrdersActivity_ViewBinding<T extends TutorOrdersActivity> implements Unbinder {
  protected T target;

  /**
   * Kept by the binding itself so that unbind can remove the click listener after the target's
   * fields are nulled.
   */
  private View mSelectMonthView;

  public TutorOrdersActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", EndlessRecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPayAmountView = finder.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'mPayAmountView'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, so the error message for a missing
    // id names both.
    view = finder.findRequiredView(source, R.id.bt_select_month, "field 'mMonthView' and method 'selectMonth'");
    target.mMonthView = finder.castView(view, R.id.bt_select_month, "field 'mMonthView'", TextView.class);
    mSelectMonthView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is the final constructor parameter, so the listener keeps the activity until
        // unbind removes the listener.
        target.selectMonth();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mPayAmountView = null;
    target.mMonthView = null;

    // Removing the listener stops later clicks from calling selectMonth on a released activity.
    mSelectMonthView.setOnClickListener(null);
    mSelectMonthView = null;

    this.target = null;
  }
}
