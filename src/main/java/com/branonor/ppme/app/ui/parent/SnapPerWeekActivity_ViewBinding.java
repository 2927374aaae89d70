/*
 * Binds SnapPerWeekActivity's SwipeRefreshLayout from layout_refresh and its EndlessRecyclerView
 * mSnapRecyclerView from rv, and clears both on unbind.
 */
package com.branonor.ppme.app.ui.parent;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

public class SnapPerWeekActivity_ViewBinding<T extends SnapPerWeekActivity> implements Unbinder {
  protected T target;

  public SnapPerWeekActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSnapRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mSnapRecyclerView'", EndlessRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mSnapRecyclerView = null;

    this.target = null;
  }
}
