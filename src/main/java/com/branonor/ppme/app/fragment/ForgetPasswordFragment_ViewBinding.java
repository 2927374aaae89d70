/*
 * Fills the fragment's four EditText fields from et_phone, et_code, et_password and
 * et_password_confirm. It routes bt_back to goBack and bt_ok to goForgetPw through debouncing
 * click listeners. Each button is held in a field only so unbind can detach its listener. unbind
 * nulls the fragment's fields and is called from onDestroyView, so code running after that must
 * not touch the EditTexts; a second unbind throws IllegalStateException.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetPasswordFragment_ViewBinding<T extends ForgetPasswordFragment>
    implements Unbinder {
  protected T target;

  private View view2131558721;

  private View view2131558527;

  public ForgetPasswordFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a layout missing one of these ids, or holding a view that is
    // not an EditText there, fails at bind time.
    target.mPhoneEditText = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mCodeEditText = finder.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEditText'", EditText.class);
    target.mPwEditText = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mPwEditText'", EditText.class);
    target.mPwConfirmEditText = finder.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mPwConfirmEditText'", EditText.class);
    View view = finder.findRequiredView(source, R.id.bt_back, "method 'goBack'");
    view2131558721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'goForgetPw'");
    view2131558527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForgetPw();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mPhoneEditText = null;
    target.mCodeEditText = null;
    target.mPwEditText = null;
    target.mPwConfirmEditText = null;

    view2131558721.setOnClickListener(null);
    view2131558721 = null;
    view2131558527.setOnClickListener(null);
    view2131558527 = null;

    this.target = null;
  }
}
