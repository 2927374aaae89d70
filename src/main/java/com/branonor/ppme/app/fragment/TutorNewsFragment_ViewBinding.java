/*
 * Sets a TutorNewsFragment's refresh layout and EndlessRecyclerView fields from its layout. It
 * fails if either id is missing or its view has another type, and unbind sets both fields back to
 * null.
 */
package com.branonor.ppme.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class TutorNewsFragment_ViewBinding<T extends TutorNewsFragment> implements Unbinder {
  protected T target;

  public TutorNewsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", EndlessRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target. TutorNewsFragment calls it once
    // for each view, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
