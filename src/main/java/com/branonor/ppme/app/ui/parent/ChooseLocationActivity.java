/*
 * Lets the user pick a nearby location from a paged list, type an address, or choose no location,
 * and returns that choice to the caller as the activity result. The caller may pass its current
 * choice as the "location" extra; that location is shown first and marked in the list. Once
 * coarse-location permission is granted, the presenter is asked for page 1, and each scroll to the
 * bottom requests the next page. The presenter delivers every page through addData, which replaces
 * or appends the list and decides whether another page may be requested. Results are RESULT_OK
 * with a "location" extra, RESULT_NO_LOCATION, or RESULT_CANCELED on back.
 */
package com.branonor.ppme.app.ui.parent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.LocationAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.parent.Location;
import com.branonor.ppme.app.presenter.parent.LocationPresenter;
import com.branonor.ppme.app.presenter.parent.LocationPresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.view.parent.LocationView;
import com.branonor.ppme.app.widget.EndlessRecyclerView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ChooseLocationActivity extends BaseActivity implements TextWatcher, LocationView {

    @BindView(R.id.et_location)
    EditText mLocationView;
    @BindView(R.id.rv)
    EndlessRecyclerView mRecyclerView;
    @BindView(R.id.bt_ok)
    Button mOkButton;

    /**
     * Result code sent without an extra when row 0 is tapped.
     */
    public static final int RESULT_NO_LOCATION = 99;

    /**
     * The caller's current location, or null. It marks its row in the list and is the fallback
     * result for a tapped row with no loaded location.
     */
    private Location mChoosingLocation;
    /**
     * Set just before page 1 is requested after permission is granted, so that addData replaces
     * the list instead of appending to it.
     */
    private boolean isReloading = false;
    /**
     * Pages received so far; a scroll to the bottom asks for mPageHasLoad + 1.
     */
    private int mPageHasLoad = 0;
    /**
     * Prevents duplicate page requests. It is cleared on each bottom scroll and set again by
     * addData only when a full page has arrived.
     */
    private boolean ableToLoadMore = true;
    public static final int PAGE_SIZE = 15;

    /**
     * Locations received from the presenter, in order; the click handler maps row n (n >= 1) to
     * index n - 1.
     */
    private List<Location> mLocations;
    private LocationAdapter mLocationAdapter;

    private LocationPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_location;
    }

    @Override
    protected void initVariables() {
        // The presenter gets this activity as its LocationView, so its results come back through
        // addData and getContext.
        mPresenter = new LocationPresenterImpl(this);
        mLocationAdapter = new LocationAdapter(R.layout.item_location, new BaseViewHolder.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if (position == 0) {
                    setResult(RESULT_NO_LOCATION);
                    finish();
                } else {
                    Intent intent = new Intent();
                    // Example: before any page arrives, only the passed-in location is displayed
                    // and mLocations is null, so tapping row 1 returns mChoosingLocation itself.
                    if (mLocations != null && mLocations.size() > (position - 1)) {
                        intent.putExtra("location", mLocations.get(position - 1));
                    } else {
                        intent.putExtra("location", mChoosingLocation);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Shows the caller's location in the adapter straight away, before any network result
        // arrives.
        mChoosingLocation = (Location) getIntent().getSerializableExtra("location");

        if (mChoosingLocation != null) {
            List<Location> locations = new ArrayList<>();
            locations.add(mChoosingLocation);
            mLocationAdapter.setData(locations);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mRecyclerView.setAdapter(mLocationAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setOnScrollToBottomListener(new EndlessRecyclerView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                if (ableToLoadMore) {
                    mPresenter.loadNearByLocation(mPageHasLoad + 1, PAGE_SIZE);
                }
                // Cleared even when no request was sent, so repeated bottom events stay idle until
                // addData re-enables paging.
                ableToLoadMore = false;
            }
        });

        mLocationView.addTextChangedListener(this);

        RxPermissions.getInstance(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // Page 1 is requested only on grant. On denial, only a toast is shown and
                        // no first-page request is made here.
                        if (granted) {
                            isReloading = true;
                            mPresenter.loadNearByLocation(1, PAGE_SIZE);
                        } else {
                            showToast("需要定位权限");
                        }
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!editable.toString().trim().isEmpty()) {
            mOkButton.setEnabled(true);
        } else {
            // Disabling is skipped while the button's width is still 0, that is, before it has
            // been laid out.
            if (mOkButton.getWidth() != 0)
                mOkButton.setEnabled(false);
        }
    }

    @OnClick(R.id.bt_ok)
    public void setAddress() {
        // The typed text is returned regardless of the list selection, wrapped in a Location whose
        // second field is empty.
        String address = mLocationView.getText().toString().trim();
        if (address.isEmpty()) {
            showToast("地址不能为空");

        } else {
            Intent intent = new Intent();
            intent.putExtra("location", new Location(address, ""));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void addData(List<Location> data) {
        // Reload path: replaces both the list and the adapter data and resets the page count to 1.
        if (isReloading) {
            mPageHasLoad = 1;
            mLocations = data;
            mLocationAdapter.setData(data);
            isReloading = false;
        } else {
            // Append path. If no reload has happened yet (for example, the first page came from a
            // bottom scroll), mLocations is null and this page becomes the list.
            mPageHasLoad = mPageHasLoad + 1;
            if (mLocations != null) {
                mLocations.addAll(data);
            } else {
                mLocations = data;
            }
            mLocationAdapter.addData(data);
        }
        // With PAGE_SIZE 15, a page of 15 keeps the loading footer and allows another request. A
        // page of 9, or an empty page, hides the footer and stops paging.
        if (!data.isEmpty() && data.size() >= PAGE_SIZE) {
            mLocationAdapter.setShowLoadingView(true);
            ableToLoadMore = true;
        } else {
            mLocationAdapter.setShowLoadingView(false);
            ableToLoadMore = false;
        }

        //标记已选中的位置，列表第0项为"不显示位置"
        int pos = 0;
        if (mChoosingLocation != null) {
            // Keeps the last index whose location equals the caller's, plus one to skip row 0. pos
            // stays 0 when there is no caller location or no match.
            for (int i = 0; i < mLocations.size(); i++) {
                if (mChoosingLocation.equals(mLocations.get(i))) {
                    pos = i + 1;
                }
            }
        }
        mLocationAdapter.setChoosingPos(pos);
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
