/*
 * Sizes a ViewPager to the height of one page of its SimpleViewPagerAdapter. During measure, the
 * chosen page is measured at the pager's inner width with no height limit. The pager then takes
 * exactly that height plus its vertical padding. reMeasureCurrentPage picks the page and asks for
 * a new layout.
 */
package com.branonor.ppme.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.branonor.ppme.app.adapter.SimpleViewPagerAdapter;

/**
 * ViewPager over a SimpleViewPagerAdapter that is as tall as one page's content (page 0 until
 * reMeasureCurrentPage picks another).
 */
public class WrapContentViewPager extends ViewPager {

    private int mMeasurePage = 0;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reMeasureCurrentPage(int position) {
        mMeasurePage = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any other adapter, or a page index past the end (for example 3 with a count of 3),
        // leaves the incoming height spec as it is.
        if (getAdapter() instanceof SimpleViewPagerAdapter && mMeasurePage < getAdapter().getCount()) {
            View page = ((SimpleViewPagerAdapter) getAdapter()).getView(mMeasurePage);
            int pageWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            page.measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight()
                    + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
