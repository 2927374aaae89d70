/*
 * Connects UserCenterActivity's annotated view fields and click methods to the views found in the
 * source, and undoes this in unbind. The constructor looks up every view as required, so a missing
 * id fails at bind time, and the message quotes the field or method name. Each click goes through
 * a DebouncingOnClickListener to the matching activity method. The clickable views are kept in
 * fields so unbind can remove their listeners, then clear the target's fields. unbind can run only
 * once.
 */
package com.branonor.ppme.app.ui.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.LockableScrollView;

public class UserCenterActivity_ViewBinding<T extends UserCenterActivity> implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; a null target marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can remove the click listeners it added.
   */
  private View editBabyView;

  private View goMyMessageView;

  private View goOrderListView;

  private View addBabyView;

  private View goGrowDataView;

  private View showContactServiceDialogView;

  private View goShoppingView;

  private View goEditMyInfoView;

  public UserCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, and its error message names the field
    // that failed.
    target.mBgScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mBgScrollView'", LockableScrollView.class);
    target.mTriangle = finder.findRequiredView(source, R.id.iv_triangle, "field 'mTriangle'");
    target.mBabyContainer = finder.findRequiredViewAsType(source, R.id.layout_baby_container, "field 'mBabyContainer'", LinearLayout.class);
    target.mUserNameTextView = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTextView'", TextView.class);
    target.mIdentityTextView = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'mIdentityTextView'", TextView.class);
    target.mTutroRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mTutroRecyclerView'", RecyclerView.class);
    // bt_edit is both a field and a click target, so a single lookup fills mEditButton and
    // attaches editBaby.
    view = finder.findRequiredView(source, R.id.bt_edit, "field 'mEditButton' and method 'editBaby'");
    target.mEditButton = view;
    editBabyView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBaby();
      }
    });
    target.mUserAvatar = finder.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatar'", SimpleDraweeView.class);
    // The remaining click views are not stored on the activity; they are looked up only to attach
    // listeners.
    view = finder.findRequiredView(source, R.id.layout_my_message, "method 'goMyMessage'");
    goMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_orders, "method 'goOrderList'");
    goOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_add, "method 'addBaby'");
    addBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_grow_data, "method 'goGrowData'");
    goGrowDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGrowData();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_contact_service, "method 'showContactServiceDialog'");
    showContactServiceDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showContactServiceDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_course_shop, "method 'goShopping'");
    goShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShopping();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_edit_info, "method 'goEditMyInfo'");
    goEditMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEditMyInfo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so it no longer refers to the views.
    target.mBgScrollView = null;
    target.mTriangle = null;
    target.mBabyContainer = null;
    target.mUserNameTextView = null;
    target.mIdentityTextView = null;
    target.mTutroRecyclerView = null;
    target.mEditButton = null;
    target.mUserAvatar = null;

    // Removing each listener stops the views from keeping the activity alive through the anonymous
    // listeners.
    editBabyView.setOnClickListener(null);
    editBabyView = null;
    goMyMessageView.setOnClickListener(null);
    goMyMessageView = null;
    goOrderListView.setOnClickListener(null);
    goOrderListView = null;
    addBabyView.setOnClickListener(null);
    addBabyView = null;
    goGrowDataView.setOnClickListener(null);
    goGrowDataView = null;
    showContactServiceDialogView.setOnClickListener(null);
    showContactServiceDialogView = null;
    goShoppingView.setOnClickListener(null);
    goShoppingView = null;
    goEditMyInfoView.setOnClickListener(null);
    goEditMyInfoView = null;

    this.target = null;
  }
}
