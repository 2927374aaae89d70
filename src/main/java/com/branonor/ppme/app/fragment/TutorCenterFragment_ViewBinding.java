/*
 * Wires the two display fields and six click targets of TutorCenterFragment to the views of its
 * layout, and undoes that in unbind. Each clickable view is kept in its own field so that unbind
 * can clear its listener after the fragment's fields are nulled. Every lookup is required, so a
 * layout that lacks any of these ids fails at bind time.
 */
package com.branonor.ppme.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;

public class TutorCenterFragment_ViewBinding<T extends TutorCenterFragment> implements Unbinder {
  protected T target;

  private View avatarView;

  private View guideView;

  private View ordersView;

  private View messageView;

  private View ppwIntroView;

  private View customerServiceView;

  /**
   * The avatar is both a field and a click target, so one lookup serves both; the other five views
   * are only click targets and are not stored on the fragment.
   */
  public TutorCenterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mNameView = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'goTutorInfo'");
    target.mAvatar = finder.castView(view, R.id.iv_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores repeat clicks until the next frame, so a fast double tap
    // starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTutorInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_tutor_guide, "method 'goGuide'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGuide();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_orders, "method 'goOrders'");
    ordersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrders();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_my_news, "method 'goMessage'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_intro, "method 'goPpwIntro'");
    ppwIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPpwIntro();
      }
    });
    // Both methods annotated with bt_customer_service share this single listener.
    view = finder.findRequiredView(source, R.id.bt_customer_service, "method 'showCustomerServices' and method 'showContactServiceDialog'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The two run in this order on every click, showCustomerServices first and then
        // showContactServiceDialog.
        target.showCustomerServices();
        target.showContactServiceDialog();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameView = null;
    target.mAvatar = null;

    // Listeners are removed so that these views, if they are still around, no longer call into the
    // fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    ordersView.setOnClickListener(null);
    ordersView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    ppwIntroView.setOnClickListener(null);
    ppwIntroView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;

    this.target = null;
  }
}
