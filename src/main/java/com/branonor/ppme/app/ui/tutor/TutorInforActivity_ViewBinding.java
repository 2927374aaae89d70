/*
 * Wires the tutor profile form into TutorInforActivity: the constructor finds each required view
 * in source, stores the typed views in the activity's fields, and attaches click handlers that
 * call the activity's changeAvatar, setFemale, setMale, save and showDatePicker. Each clicked view
 * is also kept in a field here so unbind can detach its listener. unbind then nulls every bound
 * field and this binding's target, so it can run only once.
 */
package com.branonor.ppme.app.ui.tutor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TutorInforActivity_ViewBinding<T extends TutorInforActivity> implements Unbinder {
  protected T target;

  private View viewAvatar;

  private View viewFemale;

  private View viewMale;

  private View viewOk;

  private View viewBirthday;

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method when the id is
   * absent from source. The constructor therefore fails at the first missing view, before any
   * later fields are set.
   */
  public TutorInforActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarView' and method 'changeAvatar'");
    target.mAvatarView = finder.castView(view, R.id.iv_avatar, "field 'mAvatarView'", SimpleDraweeView.class);
    viewAvatar = view;
    // A Butter Knife DebouncingOnClickListener drops taps that arrive in quick succession, so one
    // burst of taps runs changeAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tutor_female, "field 'mFemale' and method 'setFemale'");
    target.mFemale = finder.castView(view, R.id.tutor_female, "field 'mFemale'", TextView.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFemale();
      }
    });
    view = finder.findRequiredView(source, R.id.tutor_male, "field 'mMale' and method 'setMale'");
    target.mMale = finder.castView(view, R.id.tutor_male, "field 'mMale'", TextView.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMale();
      }
    });
    // These seven views only fill fields and get no click handler, so none of them is kept for
    // unbind.
    target.mNameEditText = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEditText'", EditText.class);
    target.mBirthTextView = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mBirthTextView'", TextView.class);
    target.mPhoneTextView = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTextView'", TextView.class);
    target.mWxEditText = finder.findRequiredViewAsType(source, R.id.et_wx, "field 'mWxEditText'", EditText.class);
    target.mWorkEditText = finder.findRequiredViewAsType(source, R.id.et_work, "field 'mWorkEditText'", EditText.class);
    target.mSpecEditText = finder.findRequiredViewAsType(source, R.id.et_spec, "field 'mSpecEditText'", EditText.class);
    target.mIdeaEditText = finder.findRequiredViewAsType(source, R.id.et_idea, "field 'mIdeaEditText'", EditText.class);
    // bt_ok is not stored on the activity; viewOk exists only so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'save'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_birthday, "method 'showDatePicker'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind land here and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarView = null;
    target.mFemale = null;
    target.mMale = null;
    target.mNameEditText = null;
    target.mBirthTextView = null;
    target.mPhoneTextView = null;
    target.mWxEditText = null;
    target.mWorkEditText = null;
    target.mSpecEditText = null;
    target.mIdeaEditText = null;

    // Removing the listeners drops the anonymous handlers that hold the activity, so the views no
    // longer keep it reachable.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;

    this.target = null;
  }
}
