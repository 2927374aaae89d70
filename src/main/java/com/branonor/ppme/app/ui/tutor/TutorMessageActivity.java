/*
 * Shows the tutor's messages as a pull-to-refresh list that loads more as it scrolls, fetching
 * PAGE_SIZE items per page over HTTP. The first setup and each swipe call reloadData, which asks
 * for page 1. Reaching the bottom calls loadList for page mPageHasLoad + 1, but only while
 * ableToLoadMore is set. Each successful response goes to addData, which replaces the list when
 * isReloading is set and appends otherwise, then uses the page size to decide whether another page
 * may exist.
 */
package com.branonor.ppme.app.ui.tutor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.MessageAlertAdapter;
import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class TutorMessageActivity extends BaseActivity {

    /**
     * Items asked for per page; a response with fewer items than this is taken as the last page.
     */
    public static final int PAGE_SIZE = 10;

    private MessageAlertAdapter mAdapter;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    EndlessRecyclerView mRecyclerView;

    /**
     * Set by reloadData so that the next successful response replaces the adapter data instead of
     * appending to it; addData clears it.
     */
    private boolean isReloading = false;
    /**
     * Number of pages held in the adapter; the next bottom event asks for page mPageHasLoad + 1.
     * Example: right after a reload it is 1, so scrolling down asks for page 2.
     */
    private int mPageHasLoad = 0;
    /**
     * Gate for the scroll-to-bottom listener. It starts true, but reloadData in setupView clears
     * it before the first page arrives.
     */
    private boolean ableToLoadMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor_message;
    }

    @Override
    protected void initVariables() {
        mAdapter = new MessageAlertAdapter(R.layout.item_message);
        mAdapter.setEmptyViewLayoutRes(R.layout.layout_message_empty);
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
                    loadList(mPageHasLoad + 1, PAGE_SIZE);
                }
                // Cleared even when no request starts, so repeated bottom events during a load
                // send no duplicate requests. addData turns it back on after a full page, and a
                // failed next page lets the next bottom event ask for it again.
                ableToLoadMore = false;
            }
        });

        // First load on start; loadList turns the refresh spinner on.
        reloadData();
    }

    private void reloadData() {
        isReloading = true;
        // A next page still pending is cancelled, and none is asked for before page 1 is back.
        ableToLoadMore = false;
        mCompositeSubscription.clear();
        loadList(1, PAGE_SIZE);
    }

    private void loadList(int pageNum, int pageSize) {
        // The spinner comes on for every request, including next-page loads started by scrolling.
        showProgress();
        // The request is added to mCompositeSubscription so that reloadData can cancel it with
        // clear().
        Subscription subscription = TutorHttpMethods.getInstance().getMessageList(pageNum, pageSize)
                .subscribe(new Action1<List<MessageBean>>() {
                    @Override
                    public void call(List<MessageBean> messages) {
                        addData(messages);
                        hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                        // mPageHasLoad was not advanced, so reopening the gate makes the next
                        // bottom event retry the same page. A failed page 1 leaves the gate
                        // closed, so only another swipe retries it.
                        if (pageNum > 1) {
                            ableToLoadMore = true;
                        }
                        hideProgress();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * 获取列表后，填充数据
     */
    public void addData(List<MessageBean> data) {
        if (isReloading) {
            // After a reload the count restarts at 1, whatever it was before.
            mPageHasLoad = 1;
            mAdapter.setData(data);
            isReloading = false;
        } else {
            // Each appended page advances the count by one, even an empty one.
            mPageHasLoad++;
            mAdapter.addData(data);
        }

        // Only a full page may have a successor. Example: 10 items keep the loading view and
        // reopen the gate; 7 or 0 items hide it and stop further loads.
        if (!data.isEmpty() && data.size() >= PAGE_SIZE) {
            mAdapter.setShowLoadingView(true);
            ableToLoadMore = true;
        } else {
            mAdapter.setShowLoadingView(false);
            ableToLoadMore = false;
        }

        hideProgress();
    }

    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

}
