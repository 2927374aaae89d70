/*
 * Binds OrderGrowActivity's list, price label, select-all checkbox and buy button, and makes a
 * click on the buy button call goPay through a debouncing listener. The buy button is both a field
 * and a click target, so it is found once and then cast. unbind nulls the four fields, removes the
 * click listener and clears the target; calling it twice throws IllegalStateException.
 */
package com.branonor.ppme.app.ui.parent;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class OrderGrowActivity_ViewBinding<T extends OrderGrowActivity> implements Unbinder {
  protected T target;

  private View view2131558579;

  public OrderGrowActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mPriceView = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceView'", TextView.class);
    target.mCheckBox = finder.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCheckBox'", AppCompatCheckBox.class);
    view = finder.findRequiredView(source, R.id.bt_buy, "field 'mBuyButton' and method 'goPay'");
    target.mBuyButton = finder.castView(view, R.id.bt_buy, "field 'mBuyButton'", Button.class);
    // Kept so unbind can remove the listener.
    view2131558579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mPriceView = null;
    target.mCheckBox = null;
    target.mBuyButton = null;

    view2131558579.setOnClickListener(null);
    view2131558579 = null;

    this.target = null;
  }
}
