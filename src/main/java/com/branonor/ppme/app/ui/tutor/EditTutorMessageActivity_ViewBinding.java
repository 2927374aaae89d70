/*
 * Connects an EditTutorMessageActivity to its inflated layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also wires the add, save and send
 * views to the activity's addImage, save and send methods. Those three clickable views are kept in
 * fields here so unbind can detach their listeners. unbind must come after the constructor and may
 * run once: it nulls the activity's view fields, then the listener references, then the target.
 */
package com.branonor.ppme.app.ui.tutor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.pieview.PieView;
import com.branonor.ppme.app.widget.scorerankview.ScoreRankView;

public class EditTutorMessageActivity_ViewBinding<T extends EditTutorMessageActivity> implements Unbinder {
  protected T target;

  private View view2131558566;

  private View view2131558567;

  private View view2131558568;

  public EditTutorMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws with the quoted description if the id is missing or
    // the view has another type, so a mismatched layout fails at bind time instead of leaving a
    // null field.
    target.mImageRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mImageRecyclerView'", RecyclerView.class);
    target.mScoreRankView = finder.findRequiredViewAsType(source, R.id.view_score, "field 'mScoreRankView'", ScoreRankView.class);
    target.mPieView = finder.findRequiredViewAsType(source, R.id.pie_view, "field 'mPieView'", PieView.class);
    target.mAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mNameView = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mAnalView = finder.findRequiredViewAsType(source, R.id.et_anal, "field 'mAnalView'", EditText.class);
    target.mTipsView = finder.findRequiredViewAsType(source, R.id.et_tips, "field 'mTipsView'", EditText.class);
    // The add view is stored as a plain View with no cast, unlike the save and send buttons below,
    // so any view type is accepted for this id.
    view = finder.findRequiredView(source, R.id.bt_add, "field 'mAddImageView' and method 'addImage'");
    target.mAddImageView = view;
    view2131558566 = view;
    // The debouncing listener drops repeat taps that arrive before the first has been handled, so
    // one quick double tap gives one addImage call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
    // findRequiredView and castView are split here because the same view serves both the field and
    // the click method; castView throws if it is not a Button.
    view = finder.findRequiredView(source, R.id.bt_save, "field 'mSaveButton' and method 'save'");
    target.mSaveButton = finder.castView(view, R.id.bt_save, "field 'mSaveButton'", Button.class);
    view2131558567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_send, "field 'mSendButton' and method 'send'");
    target.mSendButton = finder.castView(view, R.id.bt_send, "field 'mSendButton'", Button.class);
    view2131558568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageRecyclerView = null;
    target.mScoreRankView = null;
    target.mPieView = null;
    target.mAvatar = null;
    target.mNameView = null;
    target.mAnalView = null;
    target.mTipsView = null;
    target.mAddImageView = null;
    target.mSaveButton = null;
    target.mSendButton = null;
    target.mTitleView = null;

    // Clearing the listeners stops these views from keeping the activity reachable through the
    // anonymous click handlers, which capture target.
    view2131558566.setOnClickListener(null);
    view2131558566 = null;
    view2131558567.setOnClickListener(null);
    view2131558567 = null;
    view2131558568.setOnClickListener(null);
    view2131558568 = null;

    this.target = null;
  }
}
