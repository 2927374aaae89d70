/*
 * Looks up date_picker into the fragment's mDatePicker and routes clicks on bt_cancel to
 * cancelChoose through a debouncing listener, which drops rapid repeat clicks. The button is kept
 * in a field so unbind can remove its listener. unbind also clears the fragment field and the
 * target, and a second call throws IllegalStateException.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.aigestudio.datepicker.views.DatePicker;

import com.branonor.ppme.app.R;

// Generated code from Butter Knife. Do not modify!
public class DateChooseFragment_ViewBinding<T extends DateChooseFragment>
    implements Unbinder {
  protected T target;

  private View view2131558686;

  public DateChooseFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail at bind time if the layout lacks the id or holds a view of another
    // type.
    target.mDatePicker = finder.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
    View view = finder.findRequiredView(source, R.id.bt_cancel, "method 'cancelChoose'");
    view2131558686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelChoose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mDatePicker = null;

    view2131558686.setOnClickListener(null);
    view2131558686 = null;

    this.target = null;
  }
}
