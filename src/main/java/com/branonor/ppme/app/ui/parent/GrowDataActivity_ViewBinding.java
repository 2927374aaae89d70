/*
 * Binds GrowDataActivity's RecyclerView from rv and its UnscrollableViewPager from view_pager, and
 * clears both on unbind. No clicks are wired, so unbind only nulls the two fields and the target;
 * a second unbind throws IllegalStateException.
 */
package com.branonor.ppme.app.ui.parent;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.UnscrollableViewPager;

public class GrowDataActivity_ViewBinding<T extends GrowDataActivity> implements Unbinder {
  protected T target;

  public GrowDataActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", UnscrollableViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mViewPager = null;

    this.target = null;
  }
}
