/*
 * Wires a RegisterFragment to its layout. It assigns the four EditText fields from views found by
 * id and sets click listeners on the register and back views, which call register and goBack.
 * unbind reverses all of this and may run only once per binding; RegisterFragment calls it from
 * onDestroyView.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  private View view2131558735;

  private View view2131558721;

  public RegisterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has the wrong type; the
    // quoted text names the field in the error.
    target.mPhoneEditText = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mPwEditText = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mPwEditText'", EditText.class);
    target.mCodeEditText = finder.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEditText'", EditText.class);
    target.mPwConfirmEditText = finder.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mPwConfirmEditText'", EditText.class);
    view2131558735 = finder.findRequiredView(source, R.id.bt_register, "method 'register'");
    // Debounced, so rapid repeated taps on register give a single call until the main thread
    // handles its next posted task.
    view2131558735.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view2131558721 = finder.findRequiredView(source, R.id.bt_back, "method 'goBack'");
    view2131558721.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second call, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneEditText = null;
    target.mPwEditText = null;
    target.mCodeEditText = null;
    target.mPwConfirmEditText = null;

    // Detaching the listeners drops the anonymous listeners' references to the fragment.
    view2131558735.setOnClickListener(null);
    view2131558735 = null;
    view2131558721.setOnClickListener(null);
    view2131558721 = null;

    this.target = null;
  }
}
