// Stand-in for AMap's com.amap.api.location.AMapLocationClient: the device position is read from the
// Java system property "amap.location" ("latitude,longitude", decimal degrees), default 39.9087,116.3975
// (Beijing city centre). startLocation reports it to the listener on the main looper: once, or every
// 2 s until stopLocation when the option's onceLocation is false. A malformed property gives error code 1.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    private static final long INTERVAL_MS = 2000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) mListener.onLocationChanged(readLocation());
            if (!mOption.isOnceLocation()) mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY, "39.9087,116.3975");
        String[] parts = value.split(",");
        try {
            return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 0, "");
        } catch (RuntimeException e) {
            return new AMapLocation(0, 0, 1, "bad " + LOCATION_PROPERTY + ": " + value);
        }
    }
}
