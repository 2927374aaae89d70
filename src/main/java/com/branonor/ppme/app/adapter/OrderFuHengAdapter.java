/*
 * Lists FuHengBean items as rows that expand and collapse, each showing three ordered payment
 * stages as checkboxes with a buy button. The adapter is the select listener for every holder it
 * creates: when a holder reports selection, onSelect tells the previously recorded holder to
 * unselect and records the new holder and its position. Each holder binds its bean in setData,
 * striking through and disabling paid stages, copying the stages' checked flags into the
 * checkboxes and summing the checked unpaid prices to enable the buy button. Stage clicks on an
 * expanded row check every earlier stage or uncheck every later one.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.nineoldandroids.animation.ValueAnimator;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.adapter.viewholder.ExpandableViewHolder;
import com.branonor.ppme.app.adapter.viewholder.OnSelectListener;
import com.branonor.ppme.app.adapter.viewholder.SelectableViewHolder;
import com.branonor.ppme.app.bean.FuHengBean;
import com.branonor.ppme.app.bean.Stage;

import java.math.BigDecimal;
import java.util.List;

public class OrderFuHengAdapter extends BaseAdapter<FuHengBean>
    implements OnSelectListener {

  //记录当前被展开的位置
  private int mExpandingPos = RecyclerView.NO_POSITION;
  //记录上一个被展开的条目
  private SelectableViewHolder mLastExpandViewHolder;

  public OrderFuHengAdapter(@LayoutRes int layoutResId) {
    super(layoutResId);
  }

  @Override protected BaseViewHolder<FuHengBean> creatingHolder(View itemView, Context context,
      int viewType) {
    // Every row gets the same holder type whatever the viewType, with this adapter passed as the
    // listener so onSelect and getSelectingPos serve all rows.
    return new ExpandViewHolder(itemView, OrderFuHengAdapter.this);
  }

  @Override public void onSelect(SelectableViewHolder viewHolder, int pos) {
    //前一个被展开的条目收起
    if (mLastExpandViewHolder != null && mLastExpandViewHolder != viewHolder) {
      // The identity check skips a holder that reports itself again, so only a different previous
      // holder is told to unselect.
      mLastExpandViewHolder.unSelect(true);
    }
    mLastExpandViewHolder = viewHolder;
    mExpandingPos = pos;
  }

  /**
   * Gives the last position passed to onSelect, or RecyclerView.NO_POSITION before any selection.
   */
  @Override public int getSelectingPos() {
    return mExpandingPos;
  }

  public interface OnOrderCommit {
    void onOrderCommit();
  }

  public class ExpandViewHolder extends ExpandableViewHolder<FuHengBean> {

    @BindView(R.id.cb_stage_1) AppCompatCheckBox stage1Cb;
    @BindView(R.id.cb_stage_2) AppCompatCheckBox stage2Cb;
    @BindView(R.id.cb_stage_3) AppCompatCheckBox stage3Cb;
    @BindView(R.id.layout_expand) View expandLayout;
    @BindView(R.id.bt_buy) Button buyButton;
    @BindView(R.id.iv_right) ImageView rightIv;
    /**
     * Slot i mirrors mStages.get(i); setData reads stages 0 to 2 and adjustCheck indexes this
     * array by stage index, so a bean must carry exactly three stages.
     */
    AppCompatCheckBox[] stagesView = new AppCompatCheckBox[3];
    private FuHengBean mFuHengSet;
    private List<Stage> mStages;
    private BigDecimal priceCount;

    public ExpandViewHolder(View itemView, OnSelectListener listener) {
      super(itemView, listener);
      // The checkbox fields must already be bound here, since the array copies their current
      // references and setData dereferences every slot.
      stagesView[0] = stage1Cb;
      stagesView[1] = stage2Cb;
      stagesView[2] = stage3Cb;
    }

    @Override public void onExpand(boolean animate) {
      // Content is shown before the height grows so it is revealed as the row opens.
      expandLayout.setVisibility(View.VISIBLE);
      rightIv.setImageResource(R.drawable.ic_problem_yellow);
      itemView.setBackgroundResource(R.drawable.bg_round_rectangle_gray);
      if (animate) {
        // originalHeight and expandHeight come from the base holder; the row's layout height steps
        // between them over 200 ms, with a layout request each frame.
        ValueAnimator valueAnimator =
            ValueAnimator.ofInt(originalHeight, expandHeight);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animation) {
            itemView.getLayoutParams().height = (int) animation.getAnimatedValue();
            itemView.requestLayout();
          }
        });
        valueAnimator.start();
      } else {
        itemView.getLayoutParams().height = expandHeight;
        itemView.requestLayout();
      }
    }

    @Override public void onCollapse(boolean animate) {
      rightIv.setImageResource(R.drawable.ic_arrow_right_blue);
      itemView.setBackgroundResource(R.drawable.bg_circle_side_gray);
      if (animate) {
        ValueAnimator valueAnimator =
            ValueAnimator.ofInt(expandHeight, originalHeight);

        // The expand area fades out over the same 200 ms as the height shrink and is hidden only
        // when the fade ends, so it stays visible while the row is still tall.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
          @Override public void onAnimationStart(Animation animation) {

          }

          @Override public void onAnimationEnd(Animation animation) {
            expandLayout.setVisibility(View.INVISIBLE);
          }

          @Override public void onAnimationRepeat(Animation animation) {

          }
        });

        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animation) {
            itemView.getLayoutParams().height = (int) animation.getAnimatedValue();
            itemView.requestLayout();
          }
        });
        expandLayout.startAnimation(animation);
        valueAnimator.start();
      } else {
        expandLayout.setVisibility(View.INVISIBLE);
        itemView.getLayoutParams().height = originalHeight;
        itemView.requestLayout();
      }
    }

    @Override public void setData(FuHengBean bean) {
      super.setData(bean);
      mFuHengSet = bean;
      mStages = bean.getStages();
      // The index is one-based: adapter position 0 shows 1.
      setTextView(R.id.tv_index, String.valueOf(getAdapterPosition() + 1));
      setTextView(R.id.tv_title, mFuHengSet.getTitle());

      //复用的条目先恢复未付款的样式
      for (AppCompatCheckBox cb : stagesView) {
        // Masking off only the strike-through bit keeps other paint flags, and re-enabling clears
        // state a previous bean left in this recycled holder.
        cb.setPaintFlags(cb.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        cb.setEnabled(true);
      }
      //已付款的阶段划掉并禁用
      if (mStages.get(2).isHasPaid()) { //阶段三
        stage1Cb.setPaintFlags(stage1Cb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        stage1Cb.setEnabled(false);
        stage1Cb.setChecked(true);
        stage2Cb.setPaintFlags(stage2Cb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        stage2Cb.setEnabled(false);
        stage2Cb.setChecked(true);
        stage3Cb.setPaintFlags(stage3Cb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        stage3Cb.setEnabled(false);
        stage3Cb.setChecked(true);
      } else if (mStages.get(1).isHasPaid()) { //阶段二
        stage1Cb.setPaintFlags(stage1Cb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        stage1Cb.setEnabled(false);
        stage1Cb.setChecked(true);
        stage2Cb.setPaintFlags(stage2Cb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        stage2Cb.setEnabled(false);
        stage2Cb.setChecked(true);
      } else if (mStages.get(0).isHasPaid()) { //阶段一
        stage1Cb.setPaintFlags(stage1Cb.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        stage1Cb.setEnabled(false);
        stage1Cb.setChecked(true);
      }
      // adjustCheck then sets every checkbox's checked state from the stage model's isChecked,
      // replacing the true values set above.
      adjustCheck();
      adjustPrice();

      // Listeners attach only to a trailing run of enabled boxes: stage three, then two, then one.
      // With stage one paid, stages three and two get listeners; with all paid, none do.
      if (stage3Cb.isEnabled()) {
        stage3Cb.setOnClickListener(mOnStageClickListener);
        if (stage2Cb.isEnabled()) {
          stage2Cb.setOnClickListener(mOnStageClickListener);
          if (stage1Cb.isEnabled()) {
            stage1Cb.setOnClickListener(mOnStageClickListener);
          }
        }
      }
    }

    private View.OnClickListener mOnStageClickListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clicks leave the stage model unchanged unless this row is expanded.
        if (!isExpand) {
          return;
        }
        int i = 0;
        // Finds which box was clicked, so i becomes its stage index, 0 to 2.
        for (; i < stagesView.length; i++) {
          if (stagesView[i] == v) {
            break;
          }
        }
        // Unchecking stage i also unchecks every later stage, and checking stage i also checks
        // every earlier one. With nothing checked, clicking stage three checks all three; clicking
        // stage two next unchecks two and three.
        if (mStages.get(i).isChecked()) {//取消
          for (int j = i; j < mStages.size(); j++) {
            if (mStages.get(j).isChecked()) {
              mStages.get(j).setChecked(false);
            }
          }
        } else {//选中
          for (int j = 0; j <= i; j++) {
            if (!mStages.get(j).isChecked()) {
              mStages.get(j).setChecked(true);
            }
          }
        }
        // Copying the model back overrides the toggle the CheckBox applied on its own click, then
        // the total is recomputed.
        adjustCheck();
        adjustPrice();
      }
    };

    private void adjustCheck() {
      for (int i = 0; i < mStages.size(); i++) {
        stagesView[i].setChecked(mStages.get(i).isChecked());
      }
    }

    private void adjustPrice() {
      // Walks from stage three down and stops at the first paid stage. With stage one paid and
      // stages two and three checked at 100 and 50, the total is 150.
      priceCount = new BigDecimal(0);

      //只累计未付款阶段中被选中的价格
      for (int i = 2; i >= 0; i--) {
        if (mFuHengSet.getStages().get(i).isHasPaid()) {
          break;
        }
        if (this.stagesView[i].isChecked()) {
          priceCount = priceCount.add(mFuHengSet.getStages().get(i).getPrice());
        }
      }
      setTextView(R.id.tv_price, String.valueOf(priceCount));
      Button bt = (Button) findView(R.id.bt_buy);
      // The button is enabled only for a positive total, so with nothing checked the total is 0
      // and buying is disabled.
      bt.setEnabled(priceCount.floatValue() > 0);
    }
  }
}
