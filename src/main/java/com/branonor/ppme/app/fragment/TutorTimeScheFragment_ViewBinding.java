/*
 * Stores the view with id date_picker, cast to DatePicker, in the fragment's mDatePicker, throwing
 * if that view is absent or of another type; unbind clears the field again.
 */
package com.branonor.ppme.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.aigestudio.datepicker.views.DatePicker;

import com.branonor.ppme.app.R;

public class TutorTimeScheFragment_ViewBinding<T extends TutorTimeScheFragment> implements Unbinder {
  protected T target;

  public TutorTimeScheFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDatePicker = finder.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDatePicker = null;

    // Dropping target stops this binding from holding the fragment and makes any later unbind
    // throw.
    this.target = null;
  }
}
