/*
 * Lists the tutor's orders for one selected year-month, with pull-to-refresh, loading on scroll
 * and a total pay amount. Requests go through an OrderListPresenter, which is given this activity
 * as its OrderListView. Picking a month rewrites mSelectYearMonthString and reloads page 1.
 * Scrolling to the bottom asks for page mPageHasLoad + 1 of the same month while ableToLoadMore is
 * set. addData replaces or appends depending on isReloading, and it closes paging when a page
 * comes back short.
 */
package com.branonor.ppme.app.ui.tutor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.TutorOrderAdapter;
import com.branonor.ppme.app.bean.tutor.TutorOrder;
import com.branonor.ppme.app.presenter.tutor.OrderListPresenter;
import com.branonor.ppme.app.presenter.tutor.OrderListPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.view.tutor.OrderListView;
import com.branonor.ppme.app.widget.EndlessRecyclerView;
import com.branonor.ppme.app.widget.ThemeDialog.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

public class TutorOrdersActivity extends BaseActivity implements OrderListView {

    /**
     * Orders per request; a shorter page ends loading on scroll.
     */
    public static final int PAGE_SIZE = 10;

    private OrderListPresenter mPresenter;
    private TutorOrderAdapter mAdapter;

    @BindView(R.id.rv)
    EndlessRecyclerView mRecyclerView;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_price_sum)
    TextView mPayAmountView;
    @BindView(R.id.bt_select_month)
    TextView mMonthView;

    private boolean isReloading = false;
    /**
     * Year and month joined by a dash with no zero padding, sent with every list request. Example:
     * a Calendar month index of 2 gives a month part of 3.
     */
    private String mSelectYearMonthString;// 默认显示当前月份订单
    private int mPageHasLoad = 0;
    private boolean ableToLoadMore = true;
    /**
     * Captured once at setup. It builds the default month and presets the picker, so the picker
     * always opens at the current month, not at the last month picked.
     */
    private Calendar mNow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor_orders;
    }

    @Override
    protected void initVariables() {
        mPresenter = new OrderListPresenterImpl(this);

        mAdapter = new TutorOrderAdapter(R.layout.item_orders, this);

        mNow = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added: index 0 becomes month 1.
        int month = mNow.get(Calendar.MONTH) + 1;
        mSelectYearMonthString = mNow.get(Calendar.YEAR) + "-" + month;
        mMonthView.setText(mSelectYearMonthString);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        mRecyclerView.setOnScrollToBottomListener(new EndlessRecyclerView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                if (ableToLoadMore) {
                    mPresenter.loadOrderList(mSelectYearMonthString, mPageHasLoad + 1, PAGE_SIZE);
                }
                // Cleared on every bottom event so that events during a load send no duplicate
                // requests. In this class only addData sets it back to true, after a full page.
                ableToLoadMore = false;
            }
        });

        // The spinner is shown here for the first load, because reloadData does not turn it on; a
        // swipe shows it through SwipeRefreshLayout itself.
        showProgress();
        reloadData();
    }

    private void reloadData() {
        isReloading = true;
        // Requests of an earlier page or month still pending are cancelled, and no next page is
        // asked for before page 1 is back.
        ableToLoadMore = false;
        mCompositeSubscription.clear();
        mPresenter.loadOrderList(mSelectYearMonthString, 1, PAGE_SIZE);

    }

    @OnClick(R.id.bt_select_month)
    public void selectMonth() {
        // The picker gets the current year, the zero-based current month and day 1. The day field
        // is hidden below, so only year and month are picked.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                mNow.get(Calendar.YEAR),
                mNow.get(Calendar.MONTH),
                1, null, null,
                new DatePickerDialog.DateCommitListener() {
                    @Override
                    public void onDateCommit(int year, int month, int day) {
                        // The month arrives zero-based, matching the Calendar.MONTH value passed
                        // in, so one is added before the string is built.
                        mSelectYearMonthString = year + "-" + (month + 1);
                        mMonthView.setText(mSelectYearMonthString);
                        // Reloading resets paging, so the new month starts again from page 1 and
                        // its orders replace the old list.
                        reloadData();
                    }
                });
        datePickerDialog.setDayVisibility(View.GONE);
        datePickerDialog.show(getSupportFragmentManager());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // The toolbar's up button behaves like back.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }


    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void addData(List<TutorOrder> data) {
        if (isReloading) {
            mPageHasLoad = 1;
            mAdapter.setData(data);
            isReloading = false;
        } else {
            mPageHasLoad++;
            mAdapter.addData(data);
        }

        // Example: 10 orders keep the loading view and allow page mPageHasLoad + 1; 4 orders end
        // the list for that month.
        if (!data.isEmpty() && data.size() >= PAGE_SIZE) {
            mAdapter.setShowLoadingView(true);
            ableToLoadMore = true;
        } else {
            mAdapter.setShowLoadingView(false);
            ableToLoadMore = false;
        }

        hideProgress();
    }

    @Override
    public void setPayAmount(String payAmount) {
        // A null amount is shown as "0" rather than as an empty view.
        if (payAmount != null) {
            mPayAmountView.setText(payAmount);
        } else {
            mPayAmountView.setText("0");
        }
    }
}
