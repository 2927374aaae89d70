/*
 * Lists a baby's games one page at a time for a plan picked from a popup menu on the title, and
 * opens a dialog with a game's detail when its row is tapped. initVariables reads baby_id and
 * cycle_list from the intent, then builds the adapter and the menu, one item per cycle in list
 * order. setupView then wires the menu, pull-to-refresh and scroll-to-bottom to reloadData or
 * loadList. The paging state lives in isReloading, mPageHasLoad and ableToLoadMore, which addData
 * updates when a page arrives. Every request is also added to mCompositeSubscription from
 * BaseActivity.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.BaseAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.tutor.BabyGame;
import com.branonor.ppme.app.bean.tutor.BabyGameDetail;
import com.branonor.ppme.app.bean.tutor.GDTDetail;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 宝宝游戏: pages the games of one baby for the plan (cycle) chosen from the title's menu; tapping
 * a game shows its detail in a dialog.
 */
public class BabyGameActivity extends BaseActivity {

    /**
     * Rows asked for per page; a page shorter than this is taken as the last one.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.rv_title)
    TextView mRvTitle;
    @BindView(R.id.rv)
    EndlessRecyclerView mRecyclerView;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseAdapter<BabyGame> mAdapter;
    private String mBabyId;
    /**
     * Set while page 1 is pending, so addData replaces the list instead of appending to it.
     */
    private boolean isReloading = false;
    /**
     * Number of pages shown; the next request asks for this plus one.
     */
    private int mPageHasLoad = 0;
    /**
     * Cleared when a load starts and set again by addData only after a full page, so each bottom
     * scroll sends at most one request.
     */
    private boolean ableToLoadMore = true;
    /**
     * The page request last sent; at most one is pending.
     */
    private Subscription mPageSubscription;
    private ArrayList<GDTDetail.Cycle> mCycleList;
    /**
     * Index into mCycleList of the plan shown; it starts at 0 and becomes the menu item's order
     * when one is picked.
     */
    private int mSelectingPos;
    private PopupMenu mMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_tutor_mess;
    }

    @Override
    protected void initVariables() {
        mBabyId = getIntent().getStringExtra("baby_id");
        // A missing extra leaves mCycleList null; then no menu items are added and no load ever
        // starts.
        mCycleList = (ArrayList<GDTDetail.Cycle>) getIntent().getSerializableExtra("cycle_list");
        mAdapter = new BaseAdapter<BabyGame>(R.layout.item_section_info) {
            @Override
            protected BaseViewHolder<BabyGame> creatingHolder(View view, Context context, int viewType) {
                BaseViewHolder<BabyGame> holder = new BaseViewHolder<BabyGame>(view) {
                    @Override
                    public void setData(BabyGame data) {
                        setTextView(R.id.tv_title, data.getTitle());
                        setTextView(R.id.tv_content, data.getDate());
                    }
                };
                holder.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        // The game id is read from the adapter's data at the tapped position, and
                        // the detail is requested by that id.
                        loadDetail(mAdapter.getData().get(position).getId());
                    }
                });
                return holder;
            }
        };
        mMenu = new PopupMenu(this, mRvTitle);
        if (mCycleList != null) {
            for (int i = 0; i < mCycleList.size(); i++) {
                // The order argument is the cycle's index, which onMenuItemClick reads back as
                // mSelectingPos; every item id is Menu.NONE, so order is the only link to the
                // list.
                mMenu.getMenu().add(Menu.NONE, Menu.NONE, i, mCycleList.get(i).getPlanName());
            }
        }
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mRvTitle.setText(item.getTitle());
                mSelectingPos = item.getOrder();
                reloadData();
                return true;
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        mRecyclerView.setOnScrollToBottomListener(new EndlessRecyclerView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                // Example: after 2 full pages mPageHasLoad is 2, so this asks for page 3; the flag
                // is then cleared, so further bottom events wait for that page.
                if (ableToLoadMore) {
                    loadList(mPageHasLoad + 1);
                }
                ableToLoadMore = false;
            }
        });
        // With no cycles there is no plan id to ask for, so the list stays empty and loadList,
        // which indexes mCycleList, is not called.
        if (mCycleList != null && !mCycleList.isEmpty()) {
            mRvTitle.setText(mCycleList.get(0).getPlanName());
            reloadData();
        }
    }

    @OnClick(R.id.rv_title)
    public void showPopupMenu() {
        mMenu.show();
    }

    private void reloadData() {
        isReloading = true;
        // A next page still pending is cancelled, and none is asked for before page 1 is back.
        ableToLoadMore = false;
        // Unsubscribing drops the old page's result, so a late page from the previous plan cannot
        // land in the new list.
        if (mPageSubscription != null) mPageSubscription.unsubscribe();
        loadList(1);
    }

    private void loadList(int pageNum) {
        mSwipeRefreshLayout.setRefreshing(true);
        // mSelectingPos is either 0, reached only with a non-empty list, or the order of a menu
        // item built from that list, so it is a valid index.
        String planId = mCycleList.get(mSelectingPos).getPlanId();
        Subscription subscription = TutorHttpMethods.getInstance().getBabyGameList(planId, mBabyId, pageNum, PAGE_SIZE)
                .subscribe(new Action1<List<BabyGame>>() {
                    @Override
                    public void call(List<BabyGame> games) {
                        addData(games);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the spinner stops but ableToLoadMore stays false, so only a
                        // refresh or a plan change starts loading again.
                        ExceptionHandler.handle(throwable);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
        mPageSubscription = subscription;
        mCompositeSubscription.add(subscription);
    }

    private void addData(List<BabyGame> data) {
        if (isReloading) {
            // A reload resets the count to 1 whatever was shown before, e.g. from 5 back to 1.
            mPageHasLoad = 1;
            mAdapter.setData(data);
            isReloading = false;
        } else {
            mPageHasLoad++;
            mAdapter.addData(data);
        }
        // Example: 20 items keep paging on, while 7, or an empty page, mark the end and hide the
        // loading row.
        ableToLoadMore = data.size() >= PAGE_SIZE;
        mAdapter.setShowLoadingView(ableToLoadMore);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadDetail(String gameId) {
        Subscription subscription = TutorHttpMethods.getInstance().getBabyGameDetail(gameId)
                .subscribe(new Action1<BabyGameDetail>() {
                    @Override
                    public void call(BabyGameDetail game) {
                        // The dialog body joins target, material, process and result under fixed
                        // Chinese labels, one per line.
                        ThemeDialogHelper.newInstance(BabyGameActivity.this)
                                .setHeaderString(game.getTitle())
                                .setContentString("游戏目标：" + game.getTarget() + "\n游戏材料：" + game.getMaterial()
                                        + "\n游戏过程：" + game.getProcess() + "\n游戏心得：" + game.getResult())
                                .toDialogPlusBuilder().create().show(getSupportFragmentManager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        // Detail requests are not kept in mPageSubscription, so reloadData leaves them running.
        mCompositeSubscription.add(subscription);
    }
}
