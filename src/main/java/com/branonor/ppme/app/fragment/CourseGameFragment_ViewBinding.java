/*
 * Generated Butter Knife binding that copies the fragment's views into its fields and wires bt_ok
 * to shareGameResult. Every lookup is optional, so a view missing from the inflated layout leaves
 * its field null instead of throwing. unbind reverses all of this and may run only once.
 */
package com.branonor.ppme.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branonor.ppme.app.R;

// Generated code from Butter Knife. Do not modify!
public class CourseGameFragment_ViewBinding<T extends CourseGameFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; stays null when bt_ok is absent.
   */
  private View okButtonView;

  public CourseGameFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mGameGoal = finder.findOptionalViewAsType(source, R.id.item_goal, "field 'mGameGoal'", FrameLayout.class);
    target.mGameMaterial = finder.findOptionalViewAsType(source, R.id.item_material, "field 'mGameMaterial'", FrameLayout.class);
    target.mGameProcess = finder.findOptionalViewAsType(source, R.id.item_process, "field 'mGameProcess'", FrameLayout.class);
    target.mTitleView = finder.findOptionalViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mImageRecyclerView = finder.findOptionalViewAsType(source, R.id.rv, "field 'mImageRecyclerView'", RecyclerView.class);
    target.mAddImageButton = finder.findOptionalView(source, R.id.bt_add);
    target.mGameResultEditText = finder.findOptionalViewAsType(source, R.id.et_game_result, "field 'mGameResultEditText'", EditText.class);
    // Looked up as a plain View first, so the listener can be attached to it and the cast to
    // Button is needed only for the field.
    View view = finder.findOptionalView(source, R.id.bt_ok);
    target.mOkButton = finder.castView(view, R.id.bt_ok, "field 'mOkButton'", Button.class);
    if (view != null) {
      okButtonView = view;
      // The debouncing listener drops a tap that arrives before the previous one has been handled,
      // which cuts down on duplicate share requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.shareGameResult();
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameGoal = null;
    target.mGameMaterial = null;
    target.mGameProcess = null;
    target.mTitleView = null;
    target.mImageRecyclerView = null;
    target.mAddImageButton = null;
    target.mGameResultEditText = null;
    target.mOkButton = null;

    // Removing the listener stops the button from holding a reference to this binding and the
    // fragment.
    if (okButtonView != null) {
      okButtonView.setOnClickListener(null);
      okButtonView = null;
    }

    this.target = null;
  }
}
