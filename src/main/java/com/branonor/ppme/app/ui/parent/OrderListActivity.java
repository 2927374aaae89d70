/*
 * Shows a baby's orders in pages of PAGE_SIZE, with pull-to-refresh and load-on-scroll, plus the
 * contact phone and address from each response. reloadData asks the presenter for page 1 and marks
 * the next addData as a reload. Reaching the bottom of the list asks for the page after
 * mPageHasLoad. addData replaces or appends rows, advances the page count, and sets
 * ableToLoadMore, so scrolling starts at most one next-page request until a response comes back.
 * The swipe layout's spinner serves as the progress indicator.
 */
package com.branonor.ppme.app.ui.parent;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.OrderAdapter;
import com.branonor.ppme.app.bean.parent.BabyInfo;
import com.branonor.ppme.app.bean.parent.OrderBean;
import com.branonor.ppme.app.presenter.parent.OrderListPresenter;
import com.branonor.ppme.app.presenter.parent.OrderListPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.view.parent.OrderListView;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

public class OrderListActivity extends BaseActivity implements OrderListView {
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    EndlessRecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView mNameTextView;
    @BindView(R.id.tv_contact_way)
    TextView mContactWayTextView;
    @BindView(R.id.tv_home_address)
    TextView mHomeAddressTextView;
    private OrderListPresenter mPresenter;
    private BabyInfo mBabyInfo;
    private OrderAdapter mAdapter;
    /**
     * True from reloadData until its page-1 response reaches addData, which then replaces the rows
     * instead of appending them.
     */
    private boolean isReloading = false;
    public static final int PAGE_SIZE = 10;
    /**
     * Number of pages now shown; the next scroll asks for this number plus one.
     */
    private int mPageHasLoad = 0;
    private boolean ableToLoadMore = true;//避免同时刷新，分页重复
    private static final String TAG = "OrderListActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initVariables() {
        mBabyInfo = ((BabyInfo) getIntent().getSerializableExtra("baby_info"));
        mPresenter = new OrderListPresenterImpl(this);
        mAdapter = new OrderAdapter(R.layout.item_order, this);
        // finish() does not return from here, so each later use of mBabyInfo is guarded by a null
        // check.
        if (mBabyInfo == null) {
            Log.e(TAG, "babyInfo is null");
            finish();
        }
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setOnScrollToBottomListener(new EndlessRecyclerView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                if (mBabyInfo != null) {
                    if (ableToLoadMore) {
                        mPresenter.loadOrderList(mBabyInfo.getId(), mPageHasLoad + 1, PAGE_SIZE);
                    }
                    // Cleared even when no request was sent, so repeated bottom events do nothing
                    // until addData decides whether more pages exist.
                    ableToLoadMore = false;
                }
            }
        });
        if (mBabyInfo != null) {
            mNameTextView.setText(mBabyInfo.getName());
        }
        // Shows the spinner for the first load; a pull gesture would show it on its own.
        showProgress();
        reloadData();
    }

    private void reloadData() {
        if (mBabyInfo != null) {
            isReloading = true;
            // A next page still pending is cancelled, and none is asked for before page 1 is back.
            ableToLoadMore = false;
            mCompositeSubscription.clear();
            mPresenter.loadOrderList(mBabyInfo.getId(), 1, PAGE_SIZE);
        }
    }

    @Override
    public void addData(OrderBean data) {
        if (isReloading) {
            mPageHasLoad = 1;
            mAdapter.setData(data.getOrder());
            isReloading = false;
        } else {
            mPageHasLoad++;
            mAdapter.addData(data.getOrder());
        }
        // A short page ends paging. With PAGE_SIZE 10, a 7-item page hides the loading row and
        // blocks further requests, while a full 10-item page keeps both on.
        if (data.getOrder().isEmpty() || data.getOrder().size() < PAGE_SIZE) {
            mAdapter.setShowLoadingView(false);
            ableToLoadMore = false;
        } else {
            mAdapter.setShowLoadingView(true);
            ableToLoadMore = true;
        }
        // The contact fields are refreshed from every page response.
        mContactWayTextView.setText(data.getContactPhone());
        mHomeAddressTextView.setText(data.getContactAddr());
        hideProgress();
    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
