/*
 * Shows a tutor's orders with baby name, course name, time and pay, and opens
 * TutorOrdersDetailActivity for a tapped row, passing that order as the "tutor_order" extra.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.tutor.TutorOrder;
import com.branonor.ppme.app.ui.tutor.TutorOrdersDetailActivity;

/**
 * The tutor's orders of a month; a row opens its detail.
 */
public class TutorOrderAdapter extends BaseAdapter<TutorOrder> {

    public TutorOrderAdapter(@LayoutRes int itemLayoutRes, Context context) {
        super(itemLayoutRes);
    }

    @Override
    protected BaseViewHolder<TutorOrder> creatingHolder(View view, final Context context, int viewType) {
        final BaseViewHolder<TutorOrder> holder = new BaseViewHolder<TutorOrder>(view) {
            @Override
            public void setData(TutorOrder data) {
                setTextView(R.id.tv_name, data.getBabyName());
                setTextView(R.id.tv_theme, data.getCourseName());
                setTextView(R.id.tv_time, data.getCourseTime());
                setTextView(R.id.tv_price, data.getCoursePay());
            }
        };
        holder.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(context, TutorOrdersDetailActivity.class);
                // The position is the holder's adapter position at click time, so the order looked
                // up is the one currently shown in that row; mData is the adapter's own copy made
                // in setData.
                intent.putExtra("tutor_order", mData.get(position));
                context.startActivity(intent);
            }
        });
        return holder;
    }
}
