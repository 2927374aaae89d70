/*
 * Fills the @BindView fields of an ExpandAndCheckViewHolder by looking up each id in source, and
 * clears them again on unbind. The constructor binds all eight fields at once. unbind may be
 * called once; it nulls the same fields and drops the target.
 */
package com.branonor.ppme.app.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class OrderGrowAdapter$ExpandAndCheckViewHolder_ViewBinding<T extends OrderGrowAdapter.ExpandAndCheckViewHolder> implements Unbinder {
  protected T target;

  public OrderGrowAdapter$ExpandAndCheckViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups throw if the id is absent from source, so a row layout without any
    // of these ids fails when its holder is built.
    target.expandLayout = finder.findRequiredView(source, R.id.layout_expand, "field 'expandLayout'");
    target.rightIv = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'rightIv'", ImageView.class);
    target.checkedView = finder.findRequiredViewAsType(source, R.id.iv_checked, "field 'checkedView'", ImageView.class);
    target.checkedLayout = finder.findRequiredViewAsType(source, R.id.layout_checked, "field 'checkedLayout'", FrameLayout.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.priceView = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'priceView'", TextView.class);
    target.priceTitleView = finder.findRequiredViewAsType(source, R.id.tv_price_title, "field 'priceTitleView'", TextView.class);
    target.bgView = finder.findRequiredView(source, R.id.view_bg, "field 'bgView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandLayout = null;
    target.rightIv = null;
    target.checkedView = null;
    target.checkedLayout = null;
    target.titleView = null;
    target.priceView = null;
    target.priceTitleView = null;
    target.bgView = null;

    // Dropping the target is what makes a later unbind fail at the null check above.
    this.target = null;
  }
}
