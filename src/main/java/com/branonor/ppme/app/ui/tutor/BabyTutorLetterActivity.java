/*
 * Shows a paged list of tutor letters for one baby, narrowed to the plan cycle picked from a popup
 * menu on the title. The baby id, leader flag and cycle list come from the starting intent, and
 * each cycle becomes a menu item. reloadData asks the presenter for page 1. addData either
 * replaces the list after a reload or appends the next page, then decides whether another page may
 * be asked for. Pull-to-refresh, a new cycle choice and an OK result from the letter editor all go
 * through reloadData.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Intent;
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
import com.branonor.ppme.app.adapter.TutorLetterAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.tutor.GDTDetail;
import com.branonor.ppme.app.bean.tutor.TutorLetter;
import com.branonor.ppme.app.presenter.tutor.TutorLetterPresenter;
import com.branonor.ppme.app.presenter.tutor.TutorLetterPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.view.tutor.TutorLetterView;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BabyTutorLetterActivity extends BaseActivity implements TutorLetterView {

    /**
     * Page size sent to the presenter; a page that comes back with this many items is taken as a
     * sign that more may follow.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.rv_title)
    TextView mRvTitle;
    @BindView(R.id.rv)
    EndlessRecyclerView mRecyclerView;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TutorLetterPresenter mPresenter;
    private TutorLetterAdapter mAdapter;
    private String mBabyId;
    /**
     * Set by reloadData and cleared by the next addData, so that response replaces the list
     * instead of being appended.
     */
    private boolean isReloading = false;
    /**
     * Number of pages shown; a scroll to the bottom asks for page mPageHasLoad + 1.
     */
    private int mPageHasLoad = 0;
    /**
     * Gate for scroll-to-bottom requests; turned off while a request is out, and turned back on
     * only when a full page arrives.
     */
    private boolean ableToLoadMore = true;
    private ArrayList<GDTDetail.Cycle> mCycleList;
    /**
     * Index into mCycleList of the chosen cycle; it starts at 0, matching the first cycle whose
     * name is shown on launch.
     */
    private int mSelectingPos;
    private PopupMenu mMenu;
    private boolean isLeader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_tutor_mess;
    }

    @Override
    protected void initVariables() {
        mPresenter = new TutorLetterPresenterImpl(this);
        mBabyId = getIntent().getStringExtra("baby_id");
        isLeader = getIntent().getBooleanExtra("is_leader", false);
        mCycleList = (ArrayList<GDTDetail.Cycle>) getIntent().getSerializableExtra("cycle_list");

        // Tapping a letter opens the editor with its title, id, order id and state, plus the baby
        // id and leader flag; onActivityResult reloads on any OK result, whatever the request
        // code.
        mAdapter = new TutorLetterAdapter(R.layout.item_section_info, this, new BaseViewHolder.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(BabyTutorLetterActivity.this, EditTutorMessageActivity.class);
                intent.putExtra("is_leader", isLeader);
                intent.putExtra("title", mAdapter.getData().get(position).getTitle());
                intent.putExtra("letter_id", mAdapter.getData().get(position).getId());
                intent.putExtra("order_id", mAdapter.getData().get(position).getOrderId());
                intent.putExtra("state", mAdapter.getData().get(position).getState());
                intent.putExtra("baby_id", mBabyId);
                startActivityForResult(intent, 0);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The menu is anchored to the title view, so it pops up there when the title is tapped.
        mMenu = new PopupMenu(this, mRvTitle);
        if (mCycleList != null) {
            for (int i = 0; i < mCycleList.size(); i++) {
                // The menu order is the index in mCycleList, so item.getOrder() maps a choice back
                // to its cycle. Group and id are always Menu.NONE.
                mMenu.getMenu().add(Menu.NONE, Menu.NONE, i, mCycleList.get(i).getPlanName());
            }
        }
    }

    @OnClick(R.id.rv_title)
    public void showPopupMenu() {
        if (mMenu != null) {
            mMenu.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled edit leaves the list as it is.
        if (resultCode == RESULT_OK) {
            showProgress();
            reloadData();
        }
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mRvTitle.setText(item.getTitle());
                // The item order is the cycle index, so this picks the cycle used by the reload
                // below.
                mSelectingPos = item.getOrder();
                reloadData();
                return true;
            }
        });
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
                    String planId = mCycleList.get(mSelectingPos).getPlanId();
                    mPresenter.loadLetterList(planId, mBabyId, mPageHasLoad + 1, PAGE_SIZE);
                }
                // Clearing the flag after the call stops a second request for the same page while
                // this one is out; addData turns it back on when a full page arrives.
                ableToLoadMore = false;
            }
        });
        // With no cycles nothing is loaded and the title keeps its text from the layout.
        if (mCycleList != null && !mCycleList.isEmpty()) {
            showProgress();
            reloadData();
            mRvTitle.setText(mCycleList.get(0).getPlanName());
        }
    }

    private void reloadData() {
        // No request is made without a cycle list or when the selected index is outside it.
        if (mCycleList != null && mSelectingPos < mCycleList.size()) {
            String planId = mCycleList.get(mSelectingPos).getPlanId();
            isReloading = true;
            // A next page still pending is cancelled, and none is asked for before page 1 is back.
            ableToLoadMore = false;
            mCompositeSubscription.clear();
            mPresenter.loadLetterList(planId, mBabyId, 1, PAGE_SIZE);
        }
    }

    @Override
    public void addData(List<TutorLetter> data) {
        if (isReloading) {
            // After a reload the list is replaced and the page counter restarts at 1, whatever
            // page the list had reached.
            mPageHasLoad = 1;
            mAdapter.setData(data);
            isReloading = false;
        } else {
            // Example: after page 1 the counter is 1, a scroll asks for page 2, and when page 2
            // arrives the counter becomes 2.
            mPageHasLoad++;
            mAdapter.addData(data);
        }

        //我们可以加载更多的条件,list中有数据并且页面的数据上限数等于PAGE_SIZE(每页数据上限都是PAGE_SIZE)
        if (!data.isEmpty() && data.size() >= PAGE_SIZE) {
            //可以加载更多数据
            mAdapter.setShowLoadingView(true);
            // For example, a page of 20 items keeps paging on, while a page of 7 items, or none,
            // hides the loading row and stops further requests.
            ableToLoadMore = true;
        } else {
            //不能加载更多数据
            mAdapter.setShowLoadingView(false);
            ableToLoadMore = false;
        }

        // Ends the spinner whether it was started by showProgress or by a pull-to-refresh.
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
