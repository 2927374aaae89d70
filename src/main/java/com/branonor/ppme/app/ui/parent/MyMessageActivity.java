/*
 * Shows the user's messages in a list that fetches pages of ten when scrolled to the bottom and
 * restarts from page one on pull to refresh. The presenter fetches page n and hands the items to
 * addData. There, isReloading decides whether the items replace or extend the list, and the page
 * count is updated. A full page of ten turns on the loading footer and allows one more request; a
 * shorter or empty page stops further loading.
 */
package com.branonor.ppme.app.ui.parent;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.MessageAlertAdapter;
import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.presenter.parent.MyMessagePresenter;
import com.branonor.ppme.app.presenter.parent.MyMessagePresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.view.parent.MyMessageView;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

import java.util.List;

public class MyMessageActivity extends BaseActivity implements MyMessageView {

    /**
     * A response with this many items is taken to mean more pages may follow.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    EndlessRecyclerView mMsgAlert;

    private MessageAlertAdapter mMessageAlertAdapter;
    private MyMessagePresenter mPresenter;

    /**
     * Set only by reloadData and consumed by the next addData.
     */
    private boolean isReloading = false;
    /**
     * Cleared on each bottom-of-list request, so reaching the bottom again before the reply
     * arrives sends no second request.
     */
    private boolean ableToLoadMore = true;
    /**
     * Number of pages shown; the next request asks for this number plus one.
     */
    private int mPageHasLoad = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initVariables() {
        mPresenter = new MyMessagePresenterImpl(this);
        mMessageAlertAdapter = new MessageAlertAdapter(R.layout.item_message);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mMessageAlertAdapter.setEmptyViewLayoutRes(R.layout.layout_message_empty);
        // The loading footer stays off until a full first page arrives.
        mMessageAlertAdapter.setShowLoadingView(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        mMsgAlert.setAdapter(mMessageAlertAdapter);
        mMsgAlert.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMsgAlert.setOnScrollToBottomListener(new EndlessRecyclerView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                // Example: after two full pages, mPageHasLoad is 2 and reaching the bottom asks
                // for page 3.
                if (ableToLoadMore){
                    mPresenter.loadMessageList(mPageHasLoad + 1, PAGE_SIZE);
                }
                ableToLoadMore = false;
            }
        });

        // The spinner shows for the first load and is hidden in addData.
        showProgress();
        mPresenter.loadMessageList(1, PAGE_SIZE);
    }

    private void reloadData() {
        // Makes the next addData replace the list and restart page counting at 1. A next page still
        // pending is cancelled, and none is asked for before page 1 is back.
        isReloading = true;
        ableToLoadMore = false;
        mCompositeSubscription.clear();
        mPresenter.loadMessageList(1, PAGE_SIZE);
    }

    @Override
    public void addData(List<MessageBean> data) {
        // Example: a refresh after three pages replaces the list and sets the count back to 1, so
        // the next scroll asks for page 2.
        if (isReloading){
            mPageHasLoad = 1;
            mMessageAlertAdapter.setData(data);
            isReloading = false;
        } else {
            mPageHasLoad++;
            mMessageAlertAdapter.addData(data);
        }
        // Example: 10 items show the footer and allow another page; 7 items or none hide it and
        // stop loading.
        if (data != null && !data.isEmpty() && data.size() >= PAGE_SIZE){
            mMessageAlertAdapter.setShowLoadingView(true);
            ableToLoadMore = true;
        } else {
            mMessageAlertAdapter.setShowLoadingView(false);
            ableToLoadMore = false;
        }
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
