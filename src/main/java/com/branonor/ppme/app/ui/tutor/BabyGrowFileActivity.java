/*
 * Pages a baby's grow file into a GrowAdapter, ten entries per request, with pull-to-refresh and
 * loading on scroll to bottom. The paging flags work as in BabyGameActivity: reloadData asks for
 * page 1 and replaces the list, loadList asks for a later page, and addData appends it. bt_add
 * starts EditGrowFileActivity for a result, and only RESULT_OK reloads.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.GrowAdapter;
import com.branonor.ppme.app.bean.GrowFile;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 宝宝成长档案: pages the grow file of the baby given by "baby_id"; bt_add opens
 * EditGrowFileActivity, and a saved entry reloads the list.
 */
public class BabyGrowFileActivity extends BaseActivity {

    /**
     * A page of fewer than 10 entries is treated as the last.
     */
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.rv)
    EndlessRecyclerView mRecyclerView;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private GrowAdapter mAdapter;
    private String mBabyId;
    private boolean isReloading = false;
    private int mPageHasLoad = 0;
    private boolean ableToLoadMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_grow_file;
    }

    @Override
    protected void initVariables() {
        mBabyId = getIntent().getStringExtra("baby_id");
        mAdapter = new GrowAdapter(R.layout.item_grow_file);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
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
                    // Example: with 3 pages shown this asks for page 4; the flag is cleared at
                    // once, so repeated bottom events send nothing more until addData runs.
                    loadList(mPageHasLoad + 1);
                }
                ableToLoadMore = false;
            }
        });
        reloadData();
    }

    @OnClick(R.id.bt_add)
    public void addGrowFile() {
        Intent intent = new Intent(this, EditGrowFileActivity.class);
        intent.putExtra("baby_id", mBabyId);
        // Request code 0 is never checked, so any RESULT_OK that comes back triggers a reload.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            reloadData();
        }
    }

    private void reloadData() {
        isReloading = true;
        // A next page still pending is cancelled, and none is asked for before page 1 is back.
        ableToLoadMore = false;
        // clear() unsubscribes every request of this screen, not only the pending page, so a late
        // page cannot land in the reloaded list.
        mCompositeSubscription.clear();
        loadList(1);
    }

    private void loadList(int pageNum) {
        mSwipeRefreshLayout.setRefreshing(true);
        Subscription subscription = TutorHttpMethods.getInstance().getGrowFileList(mBabyId, pageNum, PAGE_SIZE)
                .subscribe(new Action1<List<GrowFile>>() {
                    @Override
                    public void call(List<GrowFile> growFiles) {
                        addData(growFiles);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                        // After an error ableToLoadMore stays false, so only a refresh or a saved
                        // entry loads again.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void addData(List<GrowFile> data) {
        if (isReloading) {
            mPageHasLoad = 1;
            mAdapter.setData(data);
            isReloading = false;
        } else {
            mPageHasLoad++;
            mAdapter.addData(data);
        }
        // Example: 10 entries allow another page, while 4 or none end the list and hide the
        // loading row.
        ableToLoadMore = data.size() >= PAGE_SIZE;
        mAdapter.setShowLoadingView(ableToLoadMore);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
