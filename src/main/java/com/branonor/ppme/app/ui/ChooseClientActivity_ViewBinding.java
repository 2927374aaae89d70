/*
 * Connects the three buttons of ChooseClientActivity to its click methods and keeps the views so
 * unbind can detach the listeners. Each view is looked up as required, and the description string
 * names the method in the error raised if it is absent. The click listeners ignore repeated clicks
 * that come in quick succession.
 */
package com.branonor.ppme.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class ChooseClientActivity_ViewBinding<T extends ChooseClientActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  private View goLoginView;
  private View goTutorView;
  private View goCooperationView;

  public ChooseClientActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.bt_parent_client, "method 'goLogin'");
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_teacher_client, "method 'goTutor'");
    goTutorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTutor();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cooperation, "method 'goCooperation'");
    goCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCooperation();
      }
    });
  }

  @Override public void unbind() {
    // Calling unbind a second time throws instead of failing on the already-nulled views.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are cleared and views dropped so the binding no longer holds the activity's views.
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    goTutorView.setOnClickListener(null);
    goTutorView = null;
    goCooperationView.setOnClickListener(null);
    goCooperationView = null;

    this.target = null;
  }
}
