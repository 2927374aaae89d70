// Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch: searches the class-path file
// amap/places.txt (lines "latitude|longitude|type|province|city|title|address", # for comments)
// for places of the query's types ("a|b|c", empty = any) whose title holds the keyword, within the
// bound's radius, nearest first, one page (1-based) of the query's size. The answer is posted to the
// main looper; rCode 1000 is success, 1900 means the file could not be read.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    private static final String PLACES = "amap/places.txt";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    /**
     * The context is ignored here.
     */
    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        // The file is read and filtered on the main thread inside this posted task, whereas AMap
        // runs the search on a worker thread and only delivers the answer on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int rCode = 1000;
                try {
                    result = new PoiResult(mQuery, search());
                } catch (IOException e) {
                    rCode = 1900;
                }
                if (mListener != null) mListener.onPoiSearched(result, rCode);
            }
        });
    }

    private ArrayList<PoiItem> search() throws IOException {
        InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream(PLACES);
        if (in == null) throw new IOException(PLACES + " is not on the class path");
        List<String> types = Arrays.asList(mQuery.mCategory.split("\\|"));
        final Map<PoiItem, Double> distances = new HashMap<>();
        ArrayList<PoiItem> found = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\\|");
                if (line.startsWith("#") || f.length < 7) continue;
                // A bound is required: without setBound this throws NullPointerException inside
                // the posted task, whereas AMap searches the query's city when no bound is set.
                double distance = mBound.mCenter.distanceTo(
                        new LatLonPoint(Double.parseDouble(f[0]), Double.parseDouble(f[1])));
                if (distance <= mBound.mRadius && (mQuery.mCategory.isEmpty() || types.contains(f[2]))
                        && f[5].contains(mQuery.mKeyword)) {
                    PoiItem item = new PoiItem(f[5], f[6], f[3], f[4]);
                    distances.put(item, distance);
                    found.add(item);
                }
            }
        }
        Collections.sort(found, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(distances.get(a), distances.get(b));
            }
        });
        int from = Math.min((mQuery.mPageNum - 1) * mQuery.mPageSize, found.size());
        return new ArrayList<>(found.subList(from, Math.min(from + mQuery.mPageSize, found.size())));
    }

    public static class Query {
        private final String mKeyword, mCategory;
        private int mPageSize = 20, mPageNum = 1;

        /** city is not used: the search is bounded by distance. */
        public Query(String keyword, String category, String city) {
            mKeyword = keyword;
            mCategory = category;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRadius;

        /** radius in metres. */
        public SearchBound(LatLonPoint center, int radius) {
            mCenter = center;
            mRadius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
