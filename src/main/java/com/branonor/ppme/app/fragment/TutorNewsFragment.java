/*
 * Shows a paged list of tutor news with pull-to-refresh and load-on-scroll. reloadData asks for
 * page 1, and reaching the bottom asks for the next page. Each reply goes through addData, which
 * replaces the list during a reload and appends it otherwise. Two flags coordinate this:
 * isReloading marks that the coming reply is page 1, and ableToLoadMore allows at most one
 * next-page request at a time and stays closed once a short page marks the end. Every request is
 * held in one CompositeSubscription, so a refresh or a view teardown can cancel them.
 */
package com.branonor.ppme.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.BaseAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.tutor.TutorNews;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.widget.EndlessRecyclerView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class TutorNewsFragment extends Fragment{

    /**
     * A reply with fewer items than this is taken as the last page.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.rv)
    EndlessRecyclerView mRecyclerView;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private CompositeSubscription mCompositeSubscription;
    private Unbinder mUnbinder;
    private BaseAdapter<TutorNews> mAdapter;

    /**
     * True from reloadData until the page-1 reply arrives. It tells addData to replace the list
     * instead of appending to it.
     */
    private boolean isReloading = false;
    /**
     * Number of the last page received. The scroll listener asks for one more, e.g. after pages 1
     * and 2 it requests page 3.
     */
    private int mPageHasLoad = 0;
    /**
     * Load-more gate; addData sets it back to true after a full page, and so does a failed next
     * page.
     */
    private boolean ableToLoadMore = true;

    public TutorNewsFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tutor_news, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initView();
        setupView();
        return rootView;
    }


    private void initView(){
        mAdapter = new BaseAdapter<TutorNews>(R.layout.item_message) {
            @Override
            protected BaseViewHolder<TutorNews> creatingHolder(View view, Context context, int viewType) {
                return new NewsViewHolder(view);
            }
        };
        mAdapter.setEmptyViewLayoutRes(R.layout.layout_message_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Every request is added here so that onDestroyView can cancel them all at once.
        mCompositeSubscription = new CompositeSubscription();
    }

    private void setupView(){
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
                // The gate closes even when no request was sent, so repeated bottom events while a
                // page is in flight send nothing more.
                if(ableToLoadMore)
                    loadList(mPageHasLoad + 1, PAGE_SIZE);
                ableToLoadMore = false;
            }
        });
        reloadData();
    }

    /**
     * 重新加载数据
     */
    private void reloadData(){
        isReloading = true;
        // A next page still pending is cancelled, and none is asked for before page 1 is back.
        ableToLoadMore = false;
        // clear cancels the pending requests but leaves the composite able to take the new one.
        // unsubscribe would cancel every later add at once.
        mCompositeSubscription.clear();
        loadList(1, PAGE_SIZE);
    }

    /**
     * 加载新闻列表
     * @param pageNum
     * @param pageSize
     */
    private void loadList(int pageNum, int pageSize){
        // The matching hideProgress runs in both the success and the error callback.
        showProgress();
        Subscription subscription = TutorHttpMethods.getInstance()
                .getTutorNewsList(pageNum, pageSize)
                .subscribe(new Action1<List<TutorNews>>() {
                    @Override
                    public void call(List<TutorNews> tutorNewses) {
                        addData(tutorNewses);
                        hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                        // A failed page 1 leaves the gate closed, so scrolling cannot load until a
                        // new pull-to-refresh succeeds.
                        if (pageNum > 1) {
                            ableToLoadMore = true;
                        }
                        hideProgress();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Example with PAGE_SIZE 10: a reload returns 10 items, so mPageHasLoad becomes 1, the loading
     * footer shows and the gate opens. The next page returns 4, so mPageHasLoad becomes 2, the
     * items are appended, the footer is hidden and the gate stays closed.
     */
    public void addData(List<TutorNews> data){
        if(isReloading){
            mPageHasLoad = 1;
            mAdapter.setData(data);
            isReloading = false;
        }else{
            mPageHasLoad ++;
            mAdapter.addData(data);
        }
        // 最后一页
        if(data.isEmpty() || data.size() < PAGE_SIZE){
            mAdapter.setShowLoadingView(false);
            ableToLoadMore = false;
        } else{
            mAdapter.setShowLoadingView(true);
            ableToLoadMore = true;
        }
        hideProgress();
    }

    /**
     * Fills each item_message row with the news title and the news time.
     */
    class NewsViewHolder extends BaseViewHolder<TutorNews>{

        NewsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(TutorNews tutorNews) {
            setTextView(R.id.tv_title, tutorNews.getNewsTitle());
            setTextView(R.id.tv_date, tutorNews.getNewsTime());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still pending would reach views that are gone. A new view loads again.
        mCompositeSubscription.unsubscribe();
        // Sets the bound view fields back to null through the generated binding.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This repeats the cancel from onDestroyView. Unsubscribing a composite that is already
        // unsubscribed has no further effect.
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Drives the swipe layout's own refresh spinner, both for pull-to-refresh and for paging.
     */
    public void showProgress(){
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void hideProgress(){
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
