/*
 * Butter Knife binding for EditMyInfoActivity. The constructor looks up each annotated view in
 * source and assigns it to the activity's field. It also attaches click listeners that call
 * showRelationshipDialog, changeAvatar and updateInfo. The three clicked views are kept in fields
 * so unbind can remove their listeners. unbind clears every bound field and the target, and it may
 * run only once.
 */
package com.branonor.ppme.app.ui.parent;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.LockableScrollView;

public class EditMyInfoActivity_ViewBinding<T extends EditMyInfoActivity> implements Unbinder {
  protected T target;

  /**
   * view2131558536 holds rb_other, view2131558529 holds iv_avatar and view2131558527 holds bt_ok.
   * They are kept only so unbind can clear their listeners.
   */
  private View view2131558536;

  private View view2131558529;

  private View view2131558527;

  public EditMyInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent or has
    // another type, so the layout must contain every bound id with the declared type.
    target.mBgScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mBgScrollView'", LockableScrollView.class);
    target.mNameEditText = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEditText'", EditText.class);
    target.mPhoneEditText = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", TextView.class);
    target.mAddrEditText = finder.findRequiredViewAsType(source, R.id.et_address, "field 'mAddrEditText'", EditText.class);
    target.mIndentityGroup = finder.findRequiredViewAsType(source, R.id.layout_radio, "field 'mIndentityGroup'", RadioGroup.class);
    // One lookup serves both the mOtherIndentity field and the showRelationshipDialog click.
    // castView then checks that the view is a RadioButton.
    view = finder.findRequiredView(source, R.id.rb_other, "field 'mOtherIndentity' and method 'showRelationshipDialog'");
    target.mOtherIndentity = finder.castView(view, R.id.rb_other, "field 'mOtherIndentity'", RadioButton.class);
    view2131558536 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap does not open two dialogs or send two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRelationshipDialog();
      }
    });
    target.mNameTextView = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTextView'", TextView.class);
    target.mIdentityTextView = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'mIdentityTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarView' and method 'changeAvatar'");
    target.mAvatarView = finder.castView(view, R.id.iv_avatar, "field 'mAvatarView'", SimpleDraweeView.class);
    view2131558529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'updateInfo'");
    view2131558527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateInfo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBgScrollView = null;
    target.mNameEditText = null;
    target.mPhoneEditText = null;
    target.mAddrEditText = null;
    target.mIndentityGroup = null;
    target.mOtherIndentity = null;
    target.mNameTextView = null;
    target.mIdentityTextView = null;
    target.mAvatarView = null;

    view2131558536.setOnClickListener(null);
    view2131558536 = null;
    view2131558529.setOnClickListener(null);
    view2131558529 = null;
    view2131558527.setOnClickListener(null);
    view2131558527 = null;

    this.target = null;
  }
}
