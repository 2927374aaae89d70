/*
 * Finds each view that MainActivity marks with @BindView and assigns it to the matching field. It
 * also wires the user-center and camera buttons to goUserCenter and goSnapPerWeek. The two clicked
 * views are kept so that unbind can remove their listeners. unbind then sets every bound field to
 * null and drops the target, so the binding cannot be used again.
 */
package com.branonor.ppme.app.ui.parent;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.EggView;
import com.branonor.ppme.app.widget.UnscrollableViewPager;
import com.branonor.ppme.app.widget.WaveView;
import com.branonor.ppme.app.widget.lollipopview.LollipopView;
import com.branonor.ppme.app.widget.slideview.SlideViewEx;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View mUserCenterView;

  private View mSnapPerWeekView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type fails the binding, and the
    // quoted text names the field in that error.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mCardViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mCardViewPager'", UnscrollableViewPager.class);
    target.mRootLayout = finder.findRequiredViewAsType(source, R.id.container, "field 'mRootLayout'", RelativeLayout.class);
    target.mLollipopView = finder.findRequiredViewAsType(source, R.id.view_lollipop, "field 'mLollipopView'", LollipopView.class);
    target.mWaveView = finder.findRequiredViewAsType(source, R.id.view_wave, "field 'mWaveView'", WaveView.class);
    target.mEggView = finder.findRequiredViewAsType(source, R.id.view_egg, "field 'mEggView'", EggView.class);
    target.mButton = finder.findRequiredViewAsType(source, R.id.bt, "field 'mButton'", Button.class);
    target.mMenuContainer = finder.findRequiredViewAsType(source, R.id.layout_menu, "field 'mMenuContainer'", LinearLayout.class);
    target.mSlideView = finder.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", SlideViewEx.class);
    View view;
    view = finder.findRequiredView(source, R.id.bt_user_center, "method 'goUserCenter'");
    mUserCenterView = view;
    // A debouncing listener ignores a click that comes right after another accepted one, so a
    // double tap starts the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_camera, "method 'goSnapPerWeek'");
    mSnapPerWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSnapPerWeek();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the target is cleared at the end of
    // the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mCardViewPager = null;
    target.mRootLayout = null;
    target.mLollipopView = null;
    target.mWaveView = null;
    target.mEggView = null;
    target.mButton = null;
    target.mMenuContainer = null;
    target.mSlideView = null;

    // The listeners are removed so the views no longer reach the activity through the inner
    // classes.
    mUserCenterView.setOnClickListener(null);
    mUserCenterView = null;

    mSnapPerWeekView.setOnClickListener(null);
    mSnapPerWeekView = null;

    this.target = null;
  }
}
