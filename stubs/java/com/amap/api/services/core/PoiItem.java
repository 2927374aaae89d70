// Stand-in for AMap's com.amap.api.services.core.PoiItem: one place found by PoiSearch.
package com.amap.api.services.core;

public class PoiItem {
    private final String mTitle, mSnippet, mProvinceName, mCityName;

    public PoiItem(String title, String snippet, String provinceName, String cityName) {
        mTitle = title;
        mSnippet = snippet;
        mProvinceName = provinceName;
        mCityName = cityName;
    }

    public String getTitle() {
        return mTitle;
    }

    /** The street address within the city. */
    public String getSnippet() {
        return mSnippet;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }
}
