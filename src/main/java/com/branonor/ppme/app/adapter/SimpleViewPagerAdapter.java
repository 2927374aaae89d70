/*
 * Pages a fixed list of ready-made views: each page adds its view to the pager on demand and
 * removes it again when the pager drops the page.
 */
package com.branonor.ppme.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per given view, in list order.
 */
public class SimpleViewPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public SimpleViewPagerAdapter(List<View> views) {
        mViews = views;
    }

    public View getView(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        // The view itself is the page key, which is why isViewFromObject compares by identity;
        // since a view can have only one parent, the same view cannot sit in two live pages.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
