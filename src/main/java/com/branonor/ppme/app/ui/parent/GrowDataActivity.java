/*
 * Shows growth stages as a horizontal list of selectable items above a pager whose page follows
 * the chosen item. Selection state lives in selectedPos and mLastExpandViewHolder. A tap on an
 * unselected item calls the shared OnSelectListener, which unselects the previous holder, records
 * the position and switches the pager page. Binding highlights whichever holder lands on
 * selectedPos. setupView attaches the pager adapter and calls setPagingEnabled(false), so list
 * taps drive setCurrentItem.
 */
package com.branonor.ppme.app.ui.parent;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.BaseAdapter;
import com.branonor.ppme.app.adapter.GrowDataPagerAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.adapter.viewholder.OnSelectListener;
import com.branonor.ppme.app.adapter.viewholder.SelectableViewHolder;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.widget.UnscrollableViewPager;

import java.util.ArrayList;
import java.util.List;

public class GrowDataActivity extends BaseActivity {
    @BindView(R.id.rv) RecyclerView mRecyclerView;
    @BindView(R.id.view_pager) UnscrollableViewPager mViewPager;

    private List<String> mStage;

    private GrowDataPagerAdapter mPagerAdapter;
    private BaseAdapter<String> mStageAdapter;

    /**
     * The holder currently highlighted. It is replaced on every selection and whenever the item at
     * selectedPos is bound.
     */
    private SelectableViewHolder mLastExpandViewHolder;
    private OnSelectListener mListener;
    /**
     * Starts at 0, so the first stage is highlighted on its first bind.
     */
    private int selectedPos = 0;//指示未来要显示的fragment

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grow_data;
    }

    @Override
    protected void initVariables() {

        mListener = new OnSelectListener() {
            @Override
            public void onSelect(SelectableViewHolder viewHolder, int pos) {

                // Unselects the previous holder only if it is a different one. Tapping the same
                // holder again never reaches here, because its click handler checks isSelected.
                if ((mLastExpandViewHolder != null) && (mLastExpandViewHolder != viewHolder)) {
                    mLastExpandViewHolder.unSelect(true);
                }

                mLastExpandViewHolder = viewHolder;
                selectedPos = pos;
                mViewPager.setCurrentItem(pos);
            }

            @Override
            public int getSelectingPos() {
                return selectedPos;
            }
        };

        mStageAdapter = new BaseAdapter<String>(R.layout.item_grow_data_top) {

            @Override
            protected BaseViewHolder<String> creatingHolder(View view, Context context,
                int viewType) {
                return new GrowStageViewHolder(view, mListener);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
                super.onBindViewHolder(holder, position);

                // Each bind at selectedPos highlights the holder without animation and makes it
                // the tracked one. When scrolling recycles views, the highlight therefore follows
                // the position rather than the holder object.
                if (position == selectedPos) {
                    ((SelectableViewHolder) holder).select(false);
                    mLastExpandViewHolder = (SelectableViewHolder) holder;
                }
            }
        };

        mRecyclerView.setAdapter(mStageAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
            false));
        // Seven fixed stage labels are handed to the adapter, so the list shows seven items.
        mStage = new ArrayList<>();
        mStage.add("成长周期1");
        mStage.add("成长周期2");
        mStage.add("成长周期3");
        mStage.add("成长周期4");
        mStage.add("成长周期5");
        mStage.add("成长周期6");
        mStage.add("成长周期7");
        mStageAdapter.setData(mStage);

        // Created here, but attached to the pager only in setupView.
        mPagerAdapter = new GrowDataPagerAdapter(getSupportFragmentManager(), null, null, null);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setPagingEnabled(false);
    }

    /**
     * isSelected mirrors itemView's selected state for the click guard. select and unSelect set
     * both, and neither uses withAnim.
     */
    class GrowStageViewHolder extends SelectableViewHolder<String> {

        boolean isSelected = false;
        protected OnSelectListener mOnSelectListener;

        public GrowStageViewHolder(View itemView, OnSelectListener listener) {
            super(itemView);

            mOnSelectListener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the selected item do nothing. Otherwise the listener runs first, so
                    // the previous holder is unselected before this one is selected.
                    if (!isSelected) {
                        mOnSelectListener.onSelect(GrowStageViewHolder.this,
                            getAdapterPosition());
                        select(false);
                    }
                }
            });
        }

        @Override
        public void setData(String string) {

            // Brings the highlight in line with the listener's selected position when a recycled
            // holder receives new data; a holder leaving the selection also drops isSelected, so
            // its next tap selects again.
            if (getAdapterPosition() != mOnSelectListener.getSelectingPos()) {
                if (isSelected) {
                    unSelect(false);
                }
            } else {
                if (!isSelected) {
                    itemView.setSelected(true);
                }
            }

            setTextView(R.id.tv, string);
        }

        @Override
        public void select(boolean withAnim) {
            itemView.setSelected(true);
            isSelected = true;
        }

        @Override
        public void unSelect(boolean withAnim) {
            itemView.setSelected(false);
            isSelected = false;
        }
    }
}
