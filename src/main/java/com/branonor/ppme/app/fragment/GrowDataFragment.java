/*
 * Shows one titled series of graph data at a time in a ColorfulGraph. Left and right buttons cycle
 * through the titles and wrap at both ends. The map arrives as a Serializable TreeMap argument, so
 * its titles are in ascending key order, and mSelected is the cursor that right and left share.
 * With no map passed, the title and graph stay as inflated and both buttons do nothing.
 */
package com.branonor.ppme.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.colorfulgraph.ColorfulGraph;
import com.branonor.ppme.app.widget.colorfulgraph.GraphBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class GrowDataFragment extends Fragment {

    private static final String ARG_PLAN_ID = "plan_id";
    private static final String ARG_BABY_ID = "baby_id";
    private static final String ARG_GROW_DATA = "grow";

    /**
     * The plan id, the baby id and the optional map all travel as arguments, so they survive
     * re-creation.
     */
    public static GrowDataFragment newInstance(String planId, String babyId, @Nullable TreeMap<String, ArrayList<? extends GraphBean>> growDataBean) {
        GrowDataFragment fragment = new GrowDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PLAN_ID, planId);
        args.putString(ARG_BABY_ID, babyId);
        args.putSerializable(ARG_GROW_DATA, growDataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.view_graph)
    ColorfulGraph mColorfulGraph;

    @BindView(R.id.tv_title)
    TextView mTitleView;

    /**
     * Index into mTitles that moves without bound and is reduced modulo the title count at each
     * use; it starts at 0 to match the first title shown by setupView.
     */
    private int mSelected = 0;

    private String mPlanId;
    private String mBabyId;
    private List<String> mTitles;
    private Unbinder mUnbinder;
    private TreeMap<String, ArrayList<GraphBean>> mData;

    public GrowDataFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPlanId = getArguments().getString(ARG_PLAN_ID);
            mBabyId = getArguments().getString(ARG_BABY_ID);
            // This is an unchecked cast from the wildcard list type that newInstance accepts.
            mData = (TreeMap<String, ArrayList<GraphBean>>) getArguments().getSerializable(ARG_GROW_DATA);
            // A non-null map is assumed to hold at least one key, since setupView and both buttons
            // index into mTitles.
            if (mData != null)
                mTitles = new ArrayList<>(mData.keySet());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grow_data, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setupView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @OnClick(R.id.bt_right)
    public void right() {
        if (mData == null) return;
        // Increments, then wraps: with 3 titles and mSelected at 2, it becomes 3 and shows index
        // 0.
        String title = mTitles.get(++mSelected % mTitles.size());
        mTitleView.setText(title);
        mColorfulGraph.setData(mData.get(title), false, -5, 5);
    }

    @OnClick(R.id.bt_left)
    public void left() {
        if (mData == null) return;
        int size = mTitles.size();
        // keep the index non-negative when stepping below zero
        String title = mTitles.get((--mSelected % size + size) % size);
        mTitleView.setText(title);
        mColorfulGraph.setData(mData.get(title), false, -5, 5);
    }

    private void setupView() {
        if (mData == null) return;
        String title = mTitles.get(0);
        mTitleView.setText(title);
        mColorfulGraph.setData(mData.get(mTitles.get(0)), false, -5, 5);
    }
}
