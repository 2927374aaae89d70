/*
 * Binds five OrderListActivity fields: the pull-to-refresh layout, the endless list, and three
 * TextViews for name, contact way and home address. Each lookup goes through
 * findRequiredViewAsType, so a missing id or a view of another type stops binding with an error
 * that names the field. unbind nulls all five, then the target.
 */
package com.branonor.ppme.app.ui.parent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  public OrderListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", EndlessRecyclerView.class);
    target.mNameTextView = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTextView'", TextView.class);
    target.mContactWayTextView = finder.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'mContactWayTextView'", TextView.class);
    target.mHomeAddressTextView = finder.findRequiredViewAsType(source, R.id.tv_home_address, "field 'mHomeAddressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings are gone; repeating unbind throws instead of writing into a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNameTextView = null;
    target.mContactWayTextView = null;
    target.mHomeAddressTextView = null;

    this.target = null;
  }
}
