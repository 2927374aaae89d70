/*
 * Fills each @BindView field of a TutorBabyCenterActivity with the view that has the matching id.
 * unbind later sets all of those fields back to null. A binding serves one bind and one unbind; a
 * second unbind throws.
 */
package com.branonor.ppme.app.ui.tutor;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;

public class TutorBabyCenterActivity_ViewBinding<T extends TutorBabyCenterActivity> implements Unbinder {
  protected T target;

  public TutorBabyCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted field name appears in that error message.
    target.mNameView = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mNameView1 = finder.findRequiredViewAsType(source, R.id.tv_name1, "field 'mNameView1'", TextView.class);
    target.mNickNameView = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickNameView'", TextView.class);
    target.mAgeView = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mAgeView'", TextView.class);
    target.mHomeContactView = finder.findRequiredViewAsType(source, R.id.tv_home_contact, "field 'mHomeContactView'", TextView.class);
    target.mIdentityView = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'mIdentityView'", TextView.class);
    target.mContactWayView = finder.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'mContactWayView'", TextView.class);
    target.mAddrView = finder.findRequiredViewAsType(source, R.id.tv_home_address, "field 'mAddrView'", TextView.class);
    // The avatar must be a Fresco SimpleDraweeView, because the activity calls setImageURI on it
    // with a string.
    target.mAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. Calling it again fails, so the fields are not
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting these fields to null drops the activity's references to its views.
    target.mNameView = null;
    target.mNameView1 = null;
    target.mNickNameView = null;
    target.mAgeView = null;
    target.mHomeContactView = null;
    target.mIdentityView = null;
    target.mContactWayView = null;
    target.mAddrView = null;
    target.mAvatar = null;

    // Clearing target last marks this binding as used, which the guard above checks.
    this.target = null;
  }
}
