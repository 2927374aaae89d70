/*
 * Fills mColorfulGraph from view_graph and mTitleView from tv_title. It routes bt_right to right
 * and bt_left to left through debouncing listeners, which drop rapid repeat clicks. The two
 * buttons are held in fields only so unbind can detach their listeners. unbind nulls both fragment
 * views, and a second call throws IllegalStateException.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.colorfulgraph.ColorfulGraph;

// Generated code from Butter Knife. Do not modify!
public class GrowDataFragment_ViewBinding<T extends GrowDataFragment>
    implements Unbinder {
  protected T target;

  private View view2131558729;

  private View view2131558728;

  public GrowDataFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type fails here when onCreateView binds.
    target.mColorfulGraph = finder.findRequiredViewAsType(source, R.id.view_graph, "field 'mColorfulGraph'", ColorfulGraph.class);
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    View view = finder.findRequiredView(source, R.id.bt_right, "method 'right'");
    view2131558729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_left, "method 'left'");
    view2131558728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mColorfulGraph = null;
    target.mTitleView = null;

    view2131558729.setOnClickListener(null);
    view2131558729 = null;
    view2131558728.setOnClickListener(null);
    view2131558728 = null;

    this.target = null;
  }
}
