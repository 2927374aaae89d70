/*
 * Shows a lesson's stages as rows, each with its name from CourseStateFragment.COURSE_STATE and
 * the time it was reached, and lets the tutor advance the next stage. mDates holds one time per
 * reached stage in order, so its size is the count of stages done. A tap on the first unreached
 * row opens a confirm dialog; on OK the presenter records the stage, and onSetStateSuccess appends
 * the current time and redraws. The adapter must be attached to a RecyclerView before views are
 * created, since mContext is set there.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.parent.CourseState;
import com.branonor.ppme.app.fragment.CourseStateFragment;
import com.branonor.ppme.app.presenter.tutor.TutorStatePresenter;
import com.branonor.ppme.app.presenter.tutor.TutorStatePresenterImpl;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.tutor.TutorStateView;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.OnFooterClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

/**
 * A lesson's five stages with the time each was reached. A tap on the next stage, once confirmed,
 * records it through TutorStatePresenterImpl; "导师来信" is reached by sending the letter instead.
 */
public class TutorStateAdapter extends RecyclerView.Adapter<BaseViewHolder<String>> implements TutorStateView {

    private final CompositeSubscription mCompositeSubscription;
    private final FragmentManager mFragmentManager;
    private final TutorStatePresenter mPresenter = new TutorStatePresenterImpl(this);
    /**
     * Position i holds the time stage i+1 was reached; rows past its end are unreached.
     */
    private final List<String> mDates = new ArrayList<>();
    /**
     * Passed unchanged to the presenter by confirmState; null if setOrderId was never called.
     */
    private String mOrderId;
    private Context mContext;

    public TutorStateAdapter(CompositeSubscription subscription, FragmentManager fragmentManager) {
        mCompositeSubscription = subscription;
        mFragmentManager = fragmentManager;
    }

    /**
     * The list must not be null; only each state's date is kept, replacing any earlier ones.
     */
    public void setData(List<CourseState> data) {
        mDates.clear();
        for (CourseState state : data) mDates.add(state.getDate());
        notifyDataSetChanged();
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder<String> holder = new BaseViewHolder<String>(
                LayoutInflater.from(mContext).inflate(R.layout.item_tutor_state, parent, false)) {
            @Override
            public void setData(String date) {
                setTextView(R.id.state_name, CourseStateFragment.COURSE_STATE[getAdapterPosition()]);
                setTextView(R.id.state_time, date);
                // Selected state marks reached stages, which have a date.
                itemView.setSelected(date != null);
            }
        };
        holder.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Only the first unreached row reacts: with two dates, a tap on row 2 asks to set
                // stage 3, while taps on other rows do nothing. The stage equal to STATE_REPLY is
                // never set here.
                if (position == mDates.size() && position + 1 != CourseStateFragment.STATE_REPLY) {
                    confirmState(position + 1);
                }
            }
        });
        return holder;
    }

    private void confirmState(final int state) {
        // state is 1-based, so the name is one index lower.
        final String name = CourseStateFragment.COURSE_STATE[state - 1];
        ThemeDialogHelper.newInstance(mContext)
                .setHeaderString(R.string.hint)
                .setContentString("将课程状态改为“" + name + "”？")
                .setPositiveButton(android.R.string.ok, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        mPresenter.setState(mOrderId, state, name);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .toDialogPlusBuilder()
                .create()
                .show(mFragmentManager);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
        holder.setData(position < mDates.size() ? mDates.get(position) : null);
    }

    @Override
    public int getItemCount() {
        // No stage is shown until at least one date exists.
        return mDates.isEmpty() ? 0 : CourseStateFragment.COURSE_STATE.length;
    }

    @Override
    public void onSetStateSuccess() {
        // Stamps the local device time with seconds, since the success callback carries no time of
        // its own.
        mDates.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        notifyDataSetChanged();
        showToast("课程状态已更新");
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg, Toast.LENGTH_SHORT);
    }
}
