/*
 * Binds this activity's view fields by resource id and wires five views to its navigation methods
 * through debouncing click listeners. unbind undoes it in reverse: it clears the fields, detaches
 * the listeners and drops the target. The target reference doubles as the bound flag, so unbind
 * may run only once.
 */
package com.branonor.ppme.app.ui.tutor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.UnscrollableViewPager;

public class TutorTeamActivity_ViewBinding<T extends TutorTeamActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clicked views are kept so that unbind can detach their listeners later.
   */
  private View viewBabyCenter;

  private View viewTeamMemberIntro;

  private View viewGrowFile;

  private View viewBabyGame;

  private View viewTutorMessage;

  public TutorTeamActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, and the description
    // string names the field in that error.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", UnscrollableViewPager.class);
    // The avatar is found once as a plain View, then cast for the field, so one view serves both
    // the field and the click.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarView' and method 'goToBabyCenter'");
    target.mAvatarView = finder.castView(view, R.id.iv_avatar, "field 'mAvatarView'", SimpleDraweeView.class);
    viewBabyCenter = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBabyCenter();
      }
    });
    target.mSexView = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'mSexView'", ImageView.class);
    target.mAgeView = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mAgeView'", TextView.class);
    target.mNickNameView = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickNameView'", TextView.class);
    target.mNameView = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // This view has no field; it is looked up only for its click binding.
    view = finder.findRequiredView(source, R.id.team_member_intro, "method 'goToTeamMemberIntro'");
    viewTeamMemberIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTeamMemberIntro();
      }
    });
    view = finder.findRequiredView(source, R.id.grow_file, "method 'goToGrowFile'");
    viewGrowFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToGrowFile();
      }
    });
    view = finder.findRequiredView(source, R.id.baby_game, "method 'goBabyGame'");
    viewBabyGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBabyGame();
      }
    });
    view = finder.findRequiredView(source, R.id.tutor_message, "method 'goTutorMessage'");
    viewTutorMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTutorMessage();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mAvatarView = null;
    target.mSexView = null;
    target.mAgeView = null;
    target.mNickNameView = null;
    target.mNameView = null;
    target.mTitleView = null;
    target.mRecyclerView = null;

    // The listeners are detached so the views no longer hold the activity through the anonymous
    // listeners.
    viewBabyCenter.setOnClickListener(null);
    viewBabyCenter = null;
    viewTeamMemberIntro.setOnClickListener(null);
    viewTeamMemberIntro = null;
    viewGrowFile.setOnClickListener(null);
    viewGrowFile = null;
    viewBabyGame.setOnClickListener(null);
    viewBabyGame = null;
    viewTutorMessage.setOnClickListener(null);
    viewTutorMessage = null;

    this.target = null;
  }
}
