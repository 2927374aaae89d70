/*
 * Lists the tutors of one baby. The baby id comes from the Intent, and the list is a vertical
 * RecyclerView backed by GDTTeamMemAdapter. One request through TutorHttpMethods fills it: the
 * response replaces the adapter data, and errors go to ExceptionHandler. The subscription is kept
 * in the inherited composite.
 */
package com.branonor.ppme.app.ui.tutor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.GDTTeamMemAdapter;
import com.branonor.ppme.app.bean.TutorInfor;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.ui.BaseActivity;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class TutorTeamMemIntroActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private GDTTeamMemAdapter mAdapter;

    private String mBabyId;

    @Override
    protected int getLayoutId() {
        // The baby id is read as a side effect of supplying the layout. A missing extra leaves it
        // null, and that null is passed to the request.
        mBabyId = getIntent().getStringExtra("baby_id");
        return R.layout.activity_tutor_team_mem_intro;
    }

    @Override
    protected void initVariables() {
        mAdapter = new GDTTeamMemAdapter(R.layout.item_gdt_member_intro, this);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        );

        // The list is loaded once here, with no retry or refresh path.
        loadData();
    }

    private void loadData() {
        Subscription subscription = TutorHttpMethods.getInstance()
                .getGDTTutorList(mBabyId)
                .subscribe(new Action1<List<TutorInfor>>() {
                    @Override
                    public void call(List<TutorInfor> tutorInfors) {
                        // The response list replaces the adapter's data.
                        mAdapter.setData(tutorInfors);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the list stays as it was, and the error is only handed to
                        // ExceptionHandler.
                        ExceptionHandler.handle(throwable);
                    }
                });
        // The request is added to the inherited composite subscription so it can be unsubscribed
        // together with the activity's other requests.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Empty because all view setup and loading happen in initVariables.
     */
    @Override
    protected void setupView(Bundle savedInstanceState) {

    }
}
