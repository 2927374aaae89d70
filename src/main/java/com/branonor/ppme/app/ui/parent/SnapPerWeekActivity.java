/*
 * Shows the user's snaps in pages of PAGE_SIZE in an EndlessRecyclerView with sticky headers, with
 * pull-to-refresh. reloadData asks the presenter for page 1, and reaching the bottom asks for
 * mPageHasLoad + 1. Both answers come back through addData, which replaces or appends items and
 * decides whether another page may be asked for. When the adapter allows taking a snap, tapping
 * position 0 offers camera or gallery through CropImageHelper, and the image goes on to
 * NewSnapActivity; other taps open SnapDetailActivity. Both screens use REQUEST_CODE_SNAP, and
 * their RESULT_OK triggers a reload.
 */
package com.branonor.ppme.app.ui.parent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.SimpleListDialogAdapter;
import com.branonor.ppme.app.adapter.SnapAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.SnapPerWeek;
import com.branonor.ppme.app.presenter.parent.SnapPerWeekPresenter;
import com.branonor.ppme.app.presenter.parent.SnapPerWeekPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.CropImageHelper;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.view.CropImageView;
import com.branonor.ppme.app.view.parent.SnapPerWeekView;
import com.branonor.ppme.app.widget.EndlessRecyclerView;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.ListHolder;
import com.branonor.ppme.app.widget.ThemeDialog.OnItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class SnapPerWeekActivity extends BaseActivity implements SnapPerWeekView, CropImageView {
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    EndlessRecyclerView mSnapRecyclerView;
    /**
     * True from reloadData until the next addData, which then replaces the adapter's data instead
     * of appending.
     */
    private boolean isReloading;
    private SnapPerWeekPresenter mPresenter;
    private SnapAdapter mSnapAdapter;
    /**
     * Lets only one next-page request be in flight. It is cleared when a request starts and set
     * again only by addData after a full page arrives.
     */
    private boolean ableToLoadMore = true;
    private CropImageHelper mCropImageHelper;
    /**
     * Pages now in the adapter, used to work out the next page number.
     */
    private int mPageHasLoad = 0;
    /**
     * A page with fewer items than this ends paging until the next reload.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Any other request code in onActivityResult is treated as a CropImageHelper result.
     */
    public static final int REQUEST_CODE_SNAP = 0x63;

    private StickyRecyclerHeadersDecoration mHeaders;
    /**
     * Posted rather than run directly, so headers are recomputed after the RecyclerView's pending
     * layout.
     */
    private Runnable mInvalidate = new Runnable() {
        @Override
        public void run() {
            mHeaders.invalidateHeaders();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snap_per_week;
    }

    @Override
    protected void initVariables() {
        mPresenter = new SnapPerWeekPresenterImpl(this);
        mCropImageHelper = new CropImageHelper(this,false);
        mSnapAdapter = new SnapAdapter(R.layout.item_snap_per_week);
        // The decoration draws headers from the adapter, so the adapter must exist first.
        mHeaders = new StickyRecyclerHeadersDecoration(mSnapAdapter);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mSnapRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        mSnapRecyclerView.setAdapter(mSnapAdapter);
        mSnapRecyclerView.addItemDecoration(mHeaders);
        mSnapRecyclerView.post(mInvalidate);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSnapRecyclerView.setOnScrollToBottomListener(new EndlessRecyclerView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                if (ableToLoadMore) { // 滚动到了底部
                    mPresenter.loadPage(mPageHasLoad + 1, PAGE_SIZE);
                }
                // Cleared even when no request was sent, so repeated bottom events can't send the
                // same page twice. For example, with one page loaded, only one request for page 2
                // goes out.
                ableToLoadMore = false;
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        // Only whole-data changes are watched; item-range notifications don't re-post the header
        // refresh.
        mSnapAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mInvalidate != null) {
                    mSnapRecyclerView.post(mInvalidate);
                }
            }
        });
        mSnapAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Position 0 is the take-snap entry only while the adapter allows taking a snap.
                // Otherwise, position 0 opens a detail screen like any other position.
                if (mSnapAdapter.isAbleToTakeSnap() && position == 0) {
                    List<String> list = new ArrayList<>();
                    list.add(getString(R.string.take_photo));
                    list.add(getString(R.string.pick_photo_from_gallery));
                    list.add(getString(android.R.string.cancel));
                    ThemeDialogHelper.newInstance(SnapPerWeekActivity.this)
                            .toDialogPlusBuilder()
                            .setContentHolder(new ListHolder())
                            .setAdapter(new SimpleListDialogAdapter(SnapPerWeekActivity.this, list))
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(FloatDialog dialog, Object item, View view, int position) {
                                    if (position == 0) {
                                        mCropImageHelper.takePicture();
                                        dialog.dismiss();
                                    } else if (position == 1) {
                                        mCropImageHelper.selectImgFromGallery();
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .create()
                            .show(getSupportFragmentManager());
                } else {
                    Intent intent = new Intent(SnapPerWeekActivity.this, SnapDetailActivity.class);
                    intent.putExtra("snap", mSnapAdapter.getData().get(position));
                    startActivityForResult(intent, REQUEST_CODE_SNAP);
                }
            }
        });
        // setRefreshing(true) doesn't fire the refresh listener, so the first load is started
        // explicitly after the spinner is shown.
        showProgress();
        reloadData();
    }

    private void reloadData() {
        isReloading = true;
        // A next page still pending is cancelled, and none is asked for before page 1 is back.
        ableToLoadMore = false;
        mCompositeSubscription.clear();
        mPresenter.loadPage(1, PAGE_SIZE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SNAP) {
            mCropImageHelper.onActivityResult(requestCode,resultCode,data);
        } else if (resultCode == RESULT_OK) {
            reloadData();
        }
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
    public Context getContext() {
        return this;
    }

    @Override
    public void onGetImageResult(Uri imageUri) {
        Intent intent = new Intent(this, NewSnapActivity.class);
        intent.putExtra("image", imageUri);
        startActivityForResult(intent, REQUEST_CODE_SNAP);
    }

    @Override
    public void addData(List<SnapPerWeek> data) {
        // Reload returning 10 items: mPageHasLoad becomes 1, the loading view shows and paging
        // stays on. A next page of 4 items: mPageHasLoad becomes 2, the items are appended, and
        // the loading view and paging turn off. A null or empty page also ends paging, though it
        // still counts toward mPageHasLoad.
        if (isReloading) {
            mPageHasLoad = 1;
            mSnapAdapter.setData(data);
            isReloading = false;
        } else {
            mPageHasLoad += 1;
            mSnapAdapter.addData(data);
        }
        if (data == null || data.isEmpty() || data.size() < PAGE_SIZE) {
            mSnapAdapter.setShowLoadingView(false);
            ableToLoadMore = false;
        } else {
            mSnapAdapter.setShowLoadingView(true);
            ableToLoadMore = true;
        }
        hideProgress();
    }


}
