/*
 * Attaches debouncing click listeners to OrderTypeChooseActivity's three buttons so they call
 * goBuyFuhengCourse, goProblem and goBuyGrowCourse. Only clicks are bound and no view fields, so
 * each button is looked up as a plain View and kept in a field. unbind removes the three listeners
 * and clears the target; a second call throws IllegalStateException.
 */
package com.branonor.ppme.app.ui.parent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class OrderTypeChooseActivity_ViewBinding<T extends OrderTypeChooseActivity> implements Unbinder {
  protected T target;

  private View view2131558587;

  private View view2131558586;

  private View view2131558588;

  public OrderTypeChooseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.bt_fuheng_course, "method 'goBuyFuhengCourse'");
    view2131558587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBuyFuhengCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_problem, "method 'goProblem'");
    view2131558586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProblem();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_grow_course, "method 'goBuyGrowCourse'");
    view2131558588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBuyGrowCourse();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is checked directly, since there are no target fields to null before it is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131558587.setOnClickListener(null);
    view2131558587 = null;
    view2131558586.setOnClickListener(null);
    view2131558586 = null;
    view2131558588.setOnClickListener(null);
    view2131558588 = null;

    this.target = null;
  }
}
