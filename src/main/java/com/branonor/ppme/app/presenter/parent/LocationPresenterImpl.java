/*
 * Finds places near the device with the AMap SDK by requesting one high-accuracy location fix and
 * using its coordinates as the centre of a 1000-metre POI search. The presenter is its own
 * listener for both the location client and the POI search. loadNearByLocation only sets the page
 * on the shared query and starts locating. onLocationChanged then starts the search, and
 * onPoiSearched converts the results into Location items for the view. onDestroy stops and
 * releases the location client.
 */
package com.branonor.ppme.app.presenter.parent;

import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.branonor.ppme.app.bean.parent.Location;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.parent.LocationView;

import java.util.ArrayList;
import java.util.List;

public class LocationPresenterImpl implements LocationPresenter, AMapLocationListener, PoiSearch.OnPoiSearchListener {
    private LocationView mView;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient;
    private PoiSearch mPoiSearch;
    private PoiSearch.Query mQuery;

    public LocationPresenterImpl(LocationView view) {
        mView = view;
        // The application context is used so the SDK objects do not keep a reference to the
        // screen.
        mLocationClient = new AMapLocationClient(mView.getContext().getApplicationContext());
        mLocationClient.setLocationListener(this);
        // One query object is reused for every search; its category list is fixed here, and only
        // its page changes per call.
        mQuery = new PoiSearch.Query("", "风景名胜|公司企业|商务住宅|" +
                "餐饮服务|购物服务|生活服务|住宿服务|医疗保健服务|地名地址信息", "");
        mPoiSearch = new PoiSearch(mView.getContext().getApplicationContext(), mQuery);
        mPoiSearch.setOnPoiSearchListener(this);
    }

    private void loadLocation() {
        // A fresh option object is built on each call and applied before startLocation, asking for
        // a single fix with address details.
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void loadNearByLocation(int currentPage, int pageSize) {
        // Page settings must be written before locating, because the search started from the
        // location callback reads this same query.
        mQuery.setPageSize(pageSize);
        mQuery.setPageNum(currentPage);
        loadLocation();
    }

    @Override
    public void onDestroy() {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                // An error code of 0 leads to a search within 1000 metres of the fix. Other codes
                // are only logged, so the view gets neither data nor a toast.
                PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(),
                        location.getLongitude()), 1000);
                mPoiSearch.setBound(bound);
                mPoiSearch.searchPOIAsyn();
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }
    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any rCode other than 1000 shows the search-error toast.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results belonging to a query other than the shared one are silently dropped.
                if (result.getQuery().equals(mQuery)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得当前页的poiitem数据
                    List<Location> locations = new ArrayList<>();
                    for (PoiItem item : poiItems) {
                        // Each address is province, city and snippet joined without separators.
                        String addr = item.getProvinceName() + item.getCityName() + item.getSnippet();
                        locations.add(new Location(item.getTitle(), addr));
                    }
                    mView.addData(locations);
                }
            } else {
                ToastUtils.showToast(mView.getContext(), "没有搜索结果", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(mView.getContext(), "搜索出错", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Left empty; only page searches feed the view.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
