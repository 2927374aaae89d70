/*
 * Stores the view with id card, cast to FrameLayout, in LoginActivity's mFrameLayout, throwing if
 * it is missing or of another type; unbind nulls the field and the target, so a second call
 * throws.
 */
package com.branonor.ppme.app.ui;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.card, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameLayout = null;

    this.target = null;
  }
}
