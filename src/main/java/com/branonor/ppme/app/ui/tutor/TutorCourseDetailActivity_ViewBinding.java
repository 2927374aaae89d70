/*
 * Fills every @BindView field of a TutorCourseDetailActivity from the source by id, and requires
 * each view to exist with the declared type. unbind sets the same fields back to null and then
 * drops the target. A binding supports only one unbind; the null target left behind makes a second
 * call throw.
 */
package com.branonor.ppme.app.ui.tutor;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.RevScrollView;

public class TutorCourseDetailActivity_ViewBinding<T extends TutorCourseDetailActivity> implements Unbinder {
  protected T target;

  public TutorCourseDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Any missing id or wrong view type throws right away. The quoted field name in each call
    // appears in the error message.
    target.mStateRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mStateRecyclerView'", RecyclerView.class);
    // The scroll view must be the custom RevScrollView class, not a plain ScrollView, or this cast
    // check fails.
    target.mRevScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mRevScrollView'", RevScrollView.class);
    // The avatar must be a Fresco SimpleDraweeView, because setup calls setImageURI on it with the
    // baby image value.
    target.mAvatarView = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarView'", SimpleDraweeView.class);
    // The sex view is a plain ImageView, because the activity only changes its image level.
    target.mSexView = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'mSexView'", ImageView.class);
    target.mAgeView = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mAgeView'", TextView.class);
    target.mNickNameView = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickNameView'", TextView.class);
    target.mNameView = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mAddrView = finder.findRequiredViewAsType(source, R.id.tv_home_address, "field 'mAddrView'", TextView.class);
    target.mDateView = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mTimeView = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mPlanView = finder.findRequiredViewAsType(source, R.id.tv_plan, "field 'mPlanView'", TextView.class);
    target.mThemeView = finder.findRequiredViewAsType(source, R.id.tv_course_theme, "field 'mThemeView'", TextView.class);
    target.mAttrView = finder.findRequiredViewAsType(source, R.id.tv_course_attr, "field 'mAttrView'", TextView.class);
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails here and does
    // not act again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is set back to null here.
    target.mStateRecyclerView = null;
    target.mRevScrollView = null;
    target.mAvatarView = null;
    target.mSexView = null;
    target.mAgeView = null;
    target.mNickNameView = null;
    target.mNameView = null;
    target.mAddrView = null;
    target.mDateView = null;
    target.mTimeView = null;
    target.mPlanView = null;
    target.mThemeView = null;
    target.mAttrView = null;
    target.mTitleView = null;

    // Clearing target last is what makes the guard above reject any later unbind.
    this.target = null;
  }
}
