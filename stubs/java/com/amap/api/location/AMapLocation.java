// Stand-in for AMap's com.amap.api.location.AMapLocation: one fix from AMapLocationClient.
package com.amap.api.location;

/**
 * Unlike AMap's class, this does not extend android.location.Location.
 */
public class AMapLocation {
    private final double mLatitude, mLongitude;
    private final int mErrorCode;
    private final String mErrorInfo;

    AMapLocation(double latitude, double longitude, int errorCode, String errorInfo) {
        mLatitude = latitude;
        mLongitude = longitude;
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** 0 when the fix is good. */
    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }
}
