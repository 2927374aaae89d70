/*
 * Binds MyMessageActivity's SwipeRefreshLayout from layout_refresh and its EndlessRecyclerView
 * field mMsgAlert from rv, and clears both on unbind.
 */
package com.branonor.ppme.app.ui.parent;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  public MyMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The rv id feeds mMsgAlert, so the activity's layout must give its EndlessRecyclerView that
    // id or binding fails.
    target.mMsgAlert = finder.findRequiredViewAsType(source, R.id.rv, "field 'mMsgAlert'", EndlessRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mMsgAlert = null;

    this.target = null;
  }
}
