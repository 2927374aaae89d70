/*
 * Binds ChooseLocationActivity's location EditText, EndlessRecyclerView and OK Button, and routes
 * taps on bt_ok to setAddress. The button view is kept in btOkView so unbind can detach that
 * listener after clearing the target's fields.
 */
package com.branonor.ppme.app.ui.parent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

public class ChooseLocationActivity_ViewBinding<T extends ChooseLocationActivity> implements Unbinder {
  protected T target;

  private View btOkView;

  public ChooseLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLocationView = finder.findRequiredViewAsType(source, R.id.et_location, "field 'mLocationView'", EditText.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", EndlessRecyclerView.class);
    // One lookup serves both the field, through castView, and the click listener.
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'mOkButton' and method 'setAddress'");
    target.mOkButton = finder.castView(view, R.id.bt_ok, "field 'mOkButton'", Button.class);
    btOkView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls setAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddress();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLocationView = null;
    target.mRecyclerView = null;
    target.mOkButton = null;

    // Removing the listener drops its reference to the activity.
    btOkView.setOnClickListener(null);
    btOkView = null;

    this.target = null;
  }
}
