/*
 * Supplies one GrowDataFragment per cycle to a ViewPager, built from the cycle's plan id and the
 * baby id given to the constructor. Fragments are created on first request and cached in an array
 * sized from the cycle list. Only the first page receives the preloaded graph data; every other
 * page gets null.
 */
package com.branonor.ppme.app.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.branonor.ppme.app.bean.tutor.GDTDetail;
import com.branonor.ppme.app.fragment.GrowDataFragment;
import com.branonor.ppme.app.widget.colorfulgraph.GraphBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class GrowDataPagerAdapter extends FragmentPagerAdapter {

    private List<GDTDetail.Cycle> mData;
    private Fragment[] mFragments;
    private final String mBabyId;
    /**
     * Optional preloaded graph series keyed by string; only the page at position 0 receives it.
     */
    private final TreeMap<String,ArrayList<? extends GraphBean>> mInitData;

    public GrowDataPagerAdapter(FragmentManager fm, List<GDTDetail.Cycle> cycles, String babyId, @Nullable TreeMap<String,
             ArrayList<? extends GraphBean>>initData) {
        super(fm);
        mData=cycles;
        mBabyId=babyId;
        if (cycles != null) {
            // With a null list the array stays null, but getCount then returns 0, so the pager
            // never asks getItem for a page.
            mFragments=new Fragment[cycles.size()];
        }
        mInitData=initData;
    }

    @Override
    public int getCount() {
        return mData==null? 0:mData.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Returns the cached instance when one exists, so each position gets a single fragment.
        if (mFragments[position]!=null){
            fragment=mFragments[position];
        }else {
            // With three cycles, page 0 is built with mInitData, while pages 1 and 2 are built
            // with null.
            if (position==0) {
                fragment = GrowDataFragment.newInstance(mData.get(position).getPlanId(), mBabyId,mInitData);
            } else {
                fragment =  GrowDataFragment.newInstance(mData.get(position).getPlanId(), mBabyId,null);
            }
            mFragments[position]=fragment;
        }
        return fragment;
    }
}
