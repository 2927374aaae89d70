/*
 * Binds the four tab layouts and the title view of a TutorActivity and routes a tap on each tab to
 * the matching show method. Each show method then switches the page through switchContent. The tab
 * views are remembered in four fields so unbind can clear their click listeners after nulling the
 * activity's fields. unbind may be called once per instance.
 */
package com.branonor.ppme.app.ui.tutor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

public class TutorActivity_ViewBinding<T extends TutorActivity> implements Unbinder {
  protected T target;

  private View view2131558603;

  private View view2131558604;

  private View view2131558605;

  private View view2131558606;

  public TutorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView finds the view and castView checks that it is a LinearLayout; either throws
    // with the quoted description if the layout does not match.
    view = finder.findRequiredView(source, R.id.tutor_home, "field 'mHome' and method 'showTutorHome'");
    target.mHome = finder.castView(view, R.id.tutor_home, "field 'mHome'", LinearLayout.class);
    view2131558603 = view;
    // The debouncing listener ignores repeat taps until the first is handled, so a quick double
    // tap on a tab switches pages once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTutorHome();
      }
    });
    view = finder.findRequiredView(source, R.id.tutor_team, "field 'mTeam' and method 'showTutorTeam'");
    target.mTeam = finder.castView(view, R.id.tutor_team, "field 'mTeam'", LinearLayout.class);
    view2131558604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTutorTeam();
      }
    });
    view = finder.findRequiredView(source, R.id.tutor_news, "field 'mNews' and method 'showTutorNews'");
    target.mNews = finder.castView(view, R.id.tutor_news, "field 'mNews'", LinearLayout.class);
    view2131558605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTutorNews();
      }
    });
    view = finder.findRequiredView(source, R.id.tutor_center, "field 'mCenter' and method 'showTutorCenter'");
    target.mCenter = finder.castView(view, R.id.tutor_center, "field 'mCenter'", LinearLayout.class);
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTutorCenter();
      }
    });
    // title has no click handler, so no listener field is kept for it.
    target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHome = null;
    target.mTeam = null;
    target.mNews = null;
    target.mCenter = null;
    target.title = null;

    view2131558603.setOnClickListener(null);
    view2131558603 = null;
    view2131558604.setOnClickListener(null);
    view2131558604 = null;
    view2131558605.setOnClickListener(null);
    view2131558605 = null;
    view2131558606.setOnClickListener(null);
    view2131558606 = null;

    this.target = null;
  }
}
