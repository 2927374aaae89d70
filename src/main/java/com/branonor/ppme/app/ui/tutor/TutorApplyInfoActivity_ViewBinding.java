/*
 * Binds TutorApplyInfoActivity's two sex views, birthday label, phone label and five text inputs
 * from its layout. It routes taps on the sex views, the confirm button and the birthday row to
 * setFemale, setMale, goApply and showDatePicker. The four clickable views are held in fields so
 * unbind can remove their listeners after nulling the activity's view fields. The confirm button
 * and birthday row are looked up only for their clicks and are never stored in the activity.
 * unbind may run only once.
 */
package com.branonor.ppme.app.ui.tutor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class TutorApplyInfoActivity_ViewBinding<T extends TutorApplyInfoActivity> implements Unbinder {
  protected T target;

  private View view2131558831;

  private View view2131558830;

  private View view2131558527;

  private View view2131558556;

  public TutorApplyInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // castView throws with the quoted description if the view is not a TextView, so the sex
    // toggles need a text-capable view in the layout.
    view = finder.findRequiredView(source, R.id.tutor_female, "field 'mFemale' and method 'setFemale'");
    target.mFemale = finder.castView(view, R.id.tutor_female, "field 'mFemale'", TextView.class);
    view2131558831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFemale();
      }
    });
    view = finder.findRequiredView(source, R.id.tutor_male, "field 'mMale' and method 'setMale'");
    target.mMale = finder.castView(view, R.id.tutor_male, "field 'mMale'", TextView.class);
    view2131558830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMale();
      }
    });
    // Each lookup throws if the id is missing or the view has the wrong type, so all nine fields
    // are non-null once the constructor returns.
    target.mBirthTextView = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mBirthTextView'", TextView.class);
    target.mNameEditText = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEditText'", EditText.class);
    target.mPhoneTextView = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTextView'", TextView.class);
    target.mWxEditText = finder.findRequiredViewAsType(source, R.id.et_wx, "field 'mWxEditText'", EditText.class);
    target.mWorkEditText = finder.findRequiredViewAsType(source, R.id.et_work, "field 'mWorkEditText'", EditText.class);
    target.mSpecEditText = finder.findRequiredViewAsType(source, R.id.et_spec, "field 'mSpecEditText'", EditText.class);
    target.mIdeaEditText = finder.findRequiredViewAsType(source, R.id.et_idea, "field 'mIdeaEditText'", EditText.class);
    // Only a click method is bound for this id, so the description names no field and the view is
    // kept only in the listener field.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'goApply'");
    view2131558527 = view;
    // The debouncing listener drops taps that arrive before the first has been handled, so a quick
    // double tap on confirm gives one goApply call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goApply();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_birthday, "method 'showDatePicker'");
    view2131558556 = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFemale = null;
    target.mMale = null;
    target.mBirthTextView = null;
    target.mNameEditText = null;
    target.mPhoneTextView = null;
    target.mWxEditText = null;
    target.mWorkEditText = null;
    target.mSpecEditText = null;
    target.mIdeaEditText = null;

    // Removing listeners drops the handlers' captured reference to the activity; afterwards, these
    // four fields are the last view references held here.
    view2131558831.setOnClickListener(null);
    view2131558831 = null;
    view2131558830.setOnClickListener(null);
    view2131558830 = null;
    view2131558527.setOnClickListener(null);
    view2131558527 = null;
    view2131558556.setOnClickListener(null);
    view2131558556 = null;

    this.target = null;
  }
}
