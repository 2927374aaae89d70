/*
 * Shows the list of GDT teams, grouped under sticky headers that a decoration draws from the same
 * adapter. onCreateView binds the views, and initView sets up the list and starts the single
 * fetch, whose result goes to the adapter. The request's subscription is kept so onDestroy can
 * cancel it. Errors go to ExceptionHandler and leave the list as it was.
 */
package com.branonor.ppme.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.GDTTeamAdapter;
import com.branonor.ppme.app.bean.tutor.GDTTeam;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class TutorTeamFragment extends Fragment {


    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private GDTTeamAdapter mGDTAdapter;

    private Subscription mSubscription;

    public TutorTeamFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tutor_team, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView(){
        mGDTAdapter = new GDTTeamAdapter(R.layout.item_gdt_team, getContext());
        // The decoration gets its headers from the adapter, so it must wrap the same adapter the
        // RecyclerView shows.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(mGDTAdapter);
        mRecyclerView.setAdapter(mGDTAdapter);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Loads once for each created view; nothing else in this fragment calls loadData.
        loadData();
    }

    private void loadData(){
        // Only the latest request is kept: each call cancels the earlier one and replaces the
        // subscription that onDestroy cancels.
        if(mSubscription != null) mSubscription.unsubscribe();
        mSubscription = TutorHttpMethods.getInstance().getGDTList()
                .subscribe(new Action1<List<GDTTeam>>() {
                    @Override
                    public void call(List<GDTTeam> gdtTeams) {
                        onLoadGDTList(gdtTeams);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
    }


    /**
     * Hands the whole fetched list to the adapter in one call.
     */
    private void onLoadGDTList(List<GDTTeam> gdtTeams){
        mGDTAdapter.setData(gdtTeams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a late reply from reaching the adapter after the fragment is
        // destroyed.
        if(mSubscription != null) mSubscription.unsubscribe();
    }
}
