/*
 * Shows CycleBean rows that can each be checked and expanded, and keeps a running price total for
 * the checked rows. Each holder reports taps through the shared mOnItemCheckedListener. That
 * listener writes the row's state into mCheckStatus, adds or subtracts the row's price in
 * mPriceAmount, and passes the new total to OnPriceChangeListener. selectAll rebuilds both from
 * scratch, and onBindViewHolder reads mCheckStatus so rows that are reused show their own state.
 * Selection goes the other way: a holder calls onSelect, and the adapter unselects the holder that
 * reported before it.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nineoldandroids.animation.ValueAnimator;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.adapter.viewholder.ExpandableViewHolder;
import com.branonor.ppme.app.adapter.viewholder.OnSelectListener;
import com.branonor.ppme.app.adapter.viewholder.SelectableViewHolder;
import com.branonor.ppme.app.bean.parent.CycleBean;

import java.math.BigDecimal;

public class OrderGrowAdapter extends BaseAdapter<CycleBean> implements OnSelectListener{
    /**
     * Position of the item most recently reported through onSelect.
     * RecyclerView.NO_POSITION means none has been selected yet.
     */
    private int mExpandingPos = RecyclerView.NO_POSITION;
    private SelectableViewHolder mLastExpandViewHolder;
    private OnPriceChangeListener mOnPriceChangeListener;
    private BigDecimal mPriceAmount;
    private SparseBooleanArray mCheckStatus;
    /**
     * Updates the total step by step. Starting at 0, checking a row priced 30 gives 30, and
     * unchecking it gives 0 again. This works because a user tap always flips the holder's own
     * state.
     */
    private OnItemCheckedListener mOnItemCheckedListener = new OnItemCheckedListener() {
        @Override
        public void onItemChecked(int position, boolean isCheck) {
            mCheckStatus.put(position, isCheck);
            mPriceAmount = isCheck ? mPriceAmount.add(mData.get(position).getPrice())
                    : mPriceAmount.subtract(mData.get(position).getPrice());
            if (mOnPriceChangeListener != null) {
                mOnPriceChangeListener.onPriceChange(mPriceAmount);
            }
        }
    };

    public interface OnPriceChangeListener {
        public void onPriceChange(BigDecimal priceAmount);
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isCheck);
    }

    public OrderGrowAdapter(@LayoutRes int itemLayoutRes, OnPriceChangeListener listener) {
        super(itemLayoutRes);
        mOnPriceChangeListener = listener;
        mCheckStatus = new SparseBooleanArray();
        // The total starts at zero, and adjustPrice resets it to zero too, so a total is only ever
        // built up from checked rows.
        mPriceAmount = new BigDecimal(0);
    }

    /**
     * Returns the adapter's own map, keyed by position. Positions never stored read as false.
     */
    public SparseBooleanArray getCheckStatus() {
        return mCheckStatus;
    }

    /**
     * Writes the same state for every index in mData, then recounts the total and rebinds every
     * row without animation.
     */
    public void selectAll(boolean selectAll) {
        for(int i = 0; i < mData.size(); i++) {
            mCheckStatus.put(i, selectAll);
        }
        adjustPrice();
        notifyDataSetChanged();
    }

    /**
     * Recounts from nothing instead of stepping. For example, with prices 10, 25 and 40 and only
     * the first two checked, the total is 35. Keys missing from the map count as unchecked.
     */
    private void adjustPrice() {
        mPriceAmount = new BigDecimal(0);
        for(int i = 0; i < mData.size(); i++) {
            if (mCheckStatus.get(i)) {
                mPriceAmount = mPriceAmount.add(mData.get(i).getPrice());
            }
        }

        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange(mPriceAmount);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<CycleBean> holder, int position) {
        super.onBindViewHolder(holder, position);
        // A position bound for the first time gets an explicit false entry. Both branches set
        // state without animation and without reporting it, so binding never changes the price
        // total.
        if(!mCheckStatus.get(position)) {
            mCheckStatus.put(position, false);
            ((ExpandAndCheckViewHolder)holder).setCheck(false, false);
        } else {
            ((ExpandAndCheckViewHolder)holder).setCheck(mCheckStatus.get(position), false);
        }
    }
    @Override
    protected BaseViewHolder<CycleBean> creatingHolder(View view, final Context context, int viewType) {
        // Every holder shares this adapter as its selection listener and the one check listener,
        // which is why all rows update the same map and total.
        return new ExpandAndCheckViewHolder(view, this, mOnItemCheckedListener);
    }

    @Override
    public void onSelect(SelectableViewHolder viewHolder, int pos) {
        // When a different holder reports, the previous one is unselected with animation. When the
        // same holder reports again, nothing is unselected.
        if (mLastExpandViewHolder != null && mLastExpandViewHolder != viewHolder) {
            mLastExpandViewHolder.unSelect(true);
        }

        mLastExpandViewHolder = viewHolder;
        mExpandingPos = pos;
    }

    /**
     * Returns RecyclerView.NO_POSITION until the first onSelect call.
     */
    @Override
    public int getSelectingPos() {
        return mExpandingPos;
    }

    /**
     * A row with a check toggle and an expandable section; it switches between originalHeight and
     * expandHeight, which it inherits from ExpandableViewHolder.
     */
    public class ExpandAndCheckViewHolder extends ExpandableViewHolder<CycleBean>{
        @BindView(R.id.layout_expand) View expandLayout;
        @BindView(R.id.iv_right)ImageView rightIv;
        @BindView(R.id.iv_checked)ImageView checkedView;
        @BindView(R.id.layout_checked)FrameLayout checkedLayout;
        @BindView(R.id.tv_title)TextView titleView;
        @BindView(R.id.tv_price)TextView priceView;
        @BindView(R.id.tv_price_title)TextView priceTitleView;
        @BindView(R.id.view_bg)View bgView;
        private boolean isChecked;
        private ValueAnimator checkColorAnimator;
        private ValueAnimator expandAnimator;

        private Animation fadeOut;
        private Animation rotation;
        private final OnItemCheckedListener mOnItemCheckedListener;

        private CycleBean mCycleBean;

        public ExpandAndCheckViewHolder(View itemView, OnSelectListener listener,
                                        OnItemCheckedListener onItemCheckedListener) {
            super(itemView, listener);
            mOnItemCheckedListener = onItemCheckedListener;
            // Each tap passes the opposite of the current state, so repeated taps alternate
            // between check and uncheck and report each change.
            checkedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheck(!isChecked, true);
                }
            });

        }
        /**
         * A user tap animates and reports to the check listener. A call without fromUser sets the
         * alphas directly and reports nothing. isChecked is updated last in both cases.
         */
        public void setCheck(boolean check, boolean fromUser) {
            if (fromUser) {
                // A null expandAnimator marks that initAnim has not run yet. initAnim creates all
                // four animations together, so rotation and checkColorAnimator exist once this
                // check passes.
                if (expandAnimator == null) {
                    initAnim();
                }
                if (check) {
                    // The rotation's start callback makes the mark visible, while
                    // checkColorAnimator fades the background alpha from 0 to 1 over 200 ms.
                    checkedView.startAnimation(rotation);
                    checkColorAnimator.start();
                } else {
                    // The mark is hidden at once, and reverse fades the background from its
                    // current alpha back to 0.
                    checkedView.setAlpha(0);
                    checkColorAnimator.reverse();
                }
                if (mOnItemCheckedListener != null) {
                    // The layout position is the key in the adapter's mCheckStatus map and the
                    // index into its data when the price is looked up.
                    mOnItemCheckedListener.onItemChecked(getLayoutPosition(), check);
                }
            } else {
                if (check) {
                    checkedView.setAlpha(1);
                    bgView.setAlpha(1);
                } else {
                    checkedView.setAlpha(0);
                    bgView.setAlpha(0);
                }
            }
            isChecked = check;
        }

        @Override
        public void onExpand(boolean withAnim) {
            expandLayout.setVisibility(View.VISIBLE);
            rightIv.setVisibility(View.GONE);
            priceTitleView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            itemView.setBackgroundResource(R.drawable.bg_round_rectangle_gray);
            if (withAnim) {
                if (expandAnimator == null) {
                    initAnim();
                }
                expandAnimator.start();
                return;
            }
            itemView.getLayoutParams().height = expandHeight;
            itemView.requestLayout();
        }

        @Override
        public void onCollapse(boolean withAnim) {
            rightIv.setVisibility(View.VISIBLE);
            priceTitleView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            itemView.setBackgroundResource(R.drawable.bg_circle_side_gray);
            if (withAnim) {
                if (expandAnimator == null) {
                    initAnim();
                }
                expandLayout.startAnimation(fadeOut);
                expandAnimator.reverse();
                return;
            }
            // INVISIBLE matches what the fade's end callback sets, so both paths leave the section
            // in the same state.
            expandLayout.setVisibility(View.INVISIBLE);
            itemView.getLayoutParams().height = originalHeight;
            itemView.requestLayout();
        }

        /**
         * Every animation here runs for 200 ms. expandAnimator also serves as the marker that this
         * method has already run.
         */
        private void initAnim() {
            checkColorAnimator = ValueAnimator.ofFloat(0, 1);
            checkColorAnimator.setDuration(200);
            checkColorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            checkColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    bgView.setAlpha((Float) animation.getAnimatedValue());
                }
            });

            // ofInt copies originalHeight and expandHeight when the animator is built, so later
            // changes to those fields do not change the animation.
            expandAnimator = ValueAnimator.ofInt(originalHeight, expandHeight);
            expandAnimator.setDuration(200);
            expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the new height into the layout params and requests layout,
                    // so the row grows or shrinks step by step.
                    itemView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    itemView.requestLayout();
                }
            });

            fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(200);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    expandLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Turns the mark from -45 degrees to 0 around the absolute pivot point (0, 100) in
            // pixels.
            rotation = new RotateAnimation(-45, 0, 0, 100);
            rotation.setDuration(200);
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The mark has to be shown here because the uncheck path and unanimated binds
                    // may have left its alpha at 0.
                    checkedView.setAlpha(1);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        @Override
        public void setData(CycleBean cycleBean) {
            super.setData(cycleBean);
            // toPlainString avoids exponent form; for example, a price held as 1E+2 is shown as
            // 100. getPrice must not be null here.
            setTextView(R.id.tv_price, cycleBean.getPrice().toPlainString());
            setTextView(R.id.tv_content, cycleBean.getContent());
            setTextView(R.id.tv_title, cycleBean.getPlanName());
            mCycleBean = cycleBean;
        }
    }
}
