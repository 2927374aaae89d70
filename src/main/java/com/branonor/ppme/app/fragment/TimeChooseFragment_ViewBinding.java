/*
 * Connects the six bound views of TimeChooseFragment to its layout and sends clicks on bt_ok to
 * confirmOrder, and unbind reverses both. The OK button is looked up once and serves both as the
 * mOkButton field and as the click source kept in btOkView, so that unbind can remove its
 * listener.
 */
package com.branonor.ppme.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;

public class TimeChooseFragment_ViewBinding<T extends TimeChooseFragment> implements Unbinder {
  protected T target;

  private View btOkView;

  public TimeChooseFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the source.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'mOkButton' and method 'confirmOrder'");
    target.mOkButton = finder.castView(view, R.id.bt_ok, "field 'mOkButton'", Button.class);
    btOkView = view;
    // DebouncingOnClickListener ignores repeat clicks until the next frame, so a fast double tap
    // calls confirmOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOrder();
      }
    });
    target.mDateView = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", SimpleDraweeView.class);
    target.mCourseIndexView = finder.findRequiredViewAsType(source, R.id.tv_course_index, "field 'mCourseIndexView'", TextView.class);
    target.mCourseNameTextView = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mCourseNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mOkButton = null;
    target.mDateView = null;
    target.mImageView = null;
    target.mCourseIndexView = null;
    target.mCourseNameTextView = null;

    btOkView.setOnClickListener(null);
    btOkView = null;

    this.target = null;
  }
}
