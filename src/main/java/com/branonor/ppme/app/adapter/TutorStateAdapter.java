package com.branonor.ppme.app.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branonor.ppme.app.bean.parent.CourseState;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

// SKELETON: to be written by its issue.
public class TutorStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public TutorStateAdapter(CompositeSubscription subscription, FragmentManager fragmentManager) {
    }

    public void setData(List<CourseState> data) {
    }

    public void setOrderId(String orderId) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
