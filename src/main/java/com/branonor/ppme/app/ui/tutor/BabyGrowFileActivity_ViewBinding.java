/*
 * Binds BabyGrowFileActivity's EndlessRecyclerView and SwipeRefreshLayout and wires the bt_add
 * view to addGrowFile. bt_add has no field on the target, so addView is the only reference kept,
 * which lets unbind clear its listener. unbind nulls both fields, the listener and the target, and
 * throws if run again.
 */
package com.branonor.ppme.app.ui.tutor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class BabyGrowFileActivity_ViewBinding<T extends BabyGrowFileActivity> implements Unbinder {
  protected T target;

  private View addView;

  public BabyGrowFileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", EndlessRecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.bt_add, "method 'addGrowFile'");
    addView = view;
    // The listener captures target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGrowFile();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
