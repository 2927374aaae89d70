/*
 * Binds the views of EditBabyInfoActivity's layout to its fields and wires four clickable views to
 * its methods. The constructor looks each id up in source through the Finder. The required-view
 * calls fail with an error naming the field or method when an id is absent. Found views are stored
 * on the target, and the clickable ones are also kept in private fields so unbind can later detach
 * their listeners. Clicks go through DebouncingOnClickListener, so a tap arriving right after
 * another is ignored. unbind clears every target field and listener, then nulls target, so a
 * second call throws.
 */
package com.branonor.ppme.app.ui.parent;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;

public class EditBabyInfoActivity_ViewBinding<T extends EditBabyInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the avatar's click listener; the other three view fields serve
   * the same end.
   */
  private View ivAvatarView;

  private View tvBirthdayView;

  private View btOkView;

  private View btDeleteView;

  public EditBabyInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarView' and method 'changeAvatar'");
    target.mAvatarView = finder.castView(view, R.id.iv_avatar, "field 'mAvatarView'", SimpleDraweeView.class);
    ivAvatarView = view;
    // The same view is both the mAvatarView field and the trigger for changeAvatar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    target.mNameEditText = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEditText'", EditText.class);
    target.mNicknameEditText = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNicknameEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mBirthTextView' and method 'chooseBirthday'");
    target.mBirthTextView = finder.castView(view, R.id.tv_birthday, "field 'mBirthTextView'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBirthday();
      }
    });
    target.mSexGroup = finder.findRequiredViewAsType(source, R.id.layout_radio, "field 'mSexGroup'", RadioGroup.class);
    // bt_ok has no target field, so btOkView is the only reference this binding keeps for unbind.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'save'");
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The delete view is stored without a cast, so mDeleteButton is a plain View.
    view = finder.findRequiredView(source, R.id.bt_delete, "field 'mDeleteButton' and method 'delete'");
    target.mDeleteButton = view;
    btDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarView = null;
    target.mNameEditText = null;
    target.mNicknameEditText = null;
    target.mBirthTextView = null;
    target.mSexGroup = null;
    target.mDeleteButton = null;

    // Each listener captures target, so clearing it drops the view's hold on the activity.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;

    this.target = null;
  }
}
