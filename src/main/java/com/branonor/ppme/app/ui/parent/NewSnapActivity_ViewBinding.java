/*
 * Connects NewSnapActivity's three view fields and two click handlers to the views in its layout,
 * and undoes this in unbind. The constructor looks up each required view and stores it in the
 * target field. For the location row and the OK button, it attaches a debouncing listener that
 * calls goChooseLocation or sendSnap. Those two views are kept in fields so unbind can detach
 * their listeners. unbind then nulls every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.branonor.ppme.app.ui.parent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;

public class NewSnapActivity_ViewBinding<T extends NewSnapActivity> implements Unbinder {
  protected T target;

  private View view2131558574;

  private View view2131558527;

  public NewSnapActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // tv_location is both a field and a click target, so it is found once as a plain View and then
    // cast.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mLocationView' and method 'goChooseLocation'");
    target.mLocationView = finder.castView(view, R.id.tv_location, "field 'mLocationView'", TextView.class);
    view2131558574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChooseLocation();
      }
    });
    target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", SimpleDraweeView.class);
    target.mContentEt = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'sendSnap'");
    view2131558527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSnap();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLocationView = null;
    target.mImageView = null;
    target.mContentEt = null;

    view2131558574.setOnClickListener(null);
    view2131558574 = null;
    view2131558527.setOnClickListener(null);
    view2131558527 = null;

    this.target = null;
  }
}
