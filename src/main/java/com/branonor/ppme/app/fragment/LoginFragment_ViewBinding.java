/*
 * Connects a LoginFragment to its inflated layout. The constructor finds the two EditTexts by id
 * and assigns them to the fragment's fields. It also attaches click listeners that call
 * goRegister, goForgetPassword and goLogin. The clicked views are kept so that unbind can detach
 * their listeners and clear every reference, once.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View view2131558731;

  private View view2131558732;

  private View view2131558733;

  public LoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mPhoneEditText = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mPwEditText = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mPwEditText'", EditText.class);
    view2131558731 = finder.findRequiredView(source, R.id.tv_register, "method 'goRegister'");
    // DebouncingOnClickListener drops further clicks until the main thread runs its next posted
    // task, so a double tap calls goRegister once.
    view2131558731.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
    view2131558732 = finder.findRequiredView(source, R.id.tv_forget_password, "method 'goForgetPassword'");
    view2131558732.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForgetPassword();
      }
    });
    view2131558733 = finder.findRequiredView(source, R.id.bt_login, "method 'goLogin'");
    view2131558733.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneEditText = null;
    target.mPwEditText = null;

    // Removing the listeners stops their anonymous classes from keeping the fragment reachable
    // through the views.
    view2131558731.setOnClickListener(null);
    view2131558731 = null;
    view2131558732.setOnClickListener(null);
    view2131558732 = null;
    view2131558733.setOnClickListener(null);
    view2131558733 = null;

    this.target = null;
  }
}
