/*
 * Binds BabyGameActivity's title TextView, EndlessRecyclerView and SwipeRefreshLayout, and makes a
 * tap on the title call showPopupMenu. The title view is also kept in titleView so unbind can
 * detach its listener. unbind then nulls the three fields and the target, and a repeated unbind
 * throws.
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

// Generated code from Butter Knife. Do not modify!
public class BabyGameActivity_ViewBinding<T extends BabyGameActivity> implements Unbinder {
  protected T target;

  private View titleView;

  public BabyGameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rv_title, "field 'mRvTitle' and method 'showPopupMenu'");
    target.mRvTitle = finder.castView(view, R.id.rv_title, "field 'mRvTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap does
    // not call showPopupMenu twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener ends its hold on the captured target once the activity is released.
    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
