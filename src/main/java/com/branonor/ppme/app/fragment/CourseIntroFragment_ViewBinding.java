/*
 * Generated Butter Knife binding for CourseIntroFragment in which every lookup is required, so a
 * layout missing any of the six ids makes binding throw at once. unbind nulls each field and
 * throws if it is called a second time.
 */
package com.branonor.ppme.app.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.pieview.PieView;

// Generated code from Butter Knife. Do not modify!
public class CourseIntroFragment_ViewBinding<T extends CourseIntroFragment> implements Unbinder {
  protected T target;

  public CourseIntroFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup also checks the view's class and fails when it is not the declared
    // type.
    target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", SimpleDraweeView.class);
    target.mPieView = finder.findRequiredViewAsType(source, R.id.pie_view, "field 'mPieView'", PieView.class);
    target.mCourseNameTextView = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mCourseNameTextView'", TextView.class);
    target.mCourseIndexTextView = finder.findRequiredViewAsType(source, R.id.tv_course_index, "field 'mCourseIndexTextView'", TextView.class);
    target.mCourseIntroTextView = finder.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'mCourseIntroTextView'", TextView.class);
    target.mScoreIntroTextView = finder.findRequiredViewAsType(source, R.id.tv_course_score_intro, "field 'mScoreIntroTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mPieView = null;
    target.mCourseNameTextView = null;
    target.mCourseIndexTextView = null;
    target.mCourseIntroTextView = null;
    target.mScoreIntroTextView = null;

    // Clearing target marks the binding as released, which the null check above turns into an
    // error on a repeated call.
    this.target = null;
  }
}
