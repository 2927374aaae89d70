/*
 * Looks up each view the expandable order holder needs from the given source and stores it in the
 * holder's fields, then clears those fields again on unbind. The constructor must run before
 * unbind, and unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.branonor.ppme.app.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class OrderFuHengAdapter$ExpandViewHolder_ViewBinding<T extends OrderFuHengAdapter.ExpandViewHolder> implements Unbinder {
  protected T target;

  public OrderFuHengAdapter$ExpandViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing view raises an error naming the quoted field.
    target.stage1Cb = finder.findRequiredViewAsType(source, R.id.cb_stage_1, "field 'stage1Cb'", AppCompatCheckBox.class);
    target.stage2Cb = finder.findRequiredViewAsType(source, R.id.cb_stage_2, "field 'stage2Cb'", AppCompatCheckBox.class);
    target.stage3Cb = finder.findRequiredViewAsType(source, R.id.cb_stage_3, "field 'stage3Cb'", AppCompatCheckBox.class);
    target.expandLayout = finder.findRequiredView(source, R.id.layout_expand, "field 'expandLayout'");
    target.buyButton = finder.findRequiredViewAsType(source, R.id.bt_buy, "field 'buyButton'", Button.class);
    target.rightIv = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'rightIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stage1Cb = null;
    target.stage2Cb = null;
    target.stage3Cb = null;
    target.expandLayout = null;
    target.buyButton = null;
    target.rightIv = null;

    // Nulling target marks this binding as spent, so a repeat unbind hits the check above.
    this.target = null;
  }
}
