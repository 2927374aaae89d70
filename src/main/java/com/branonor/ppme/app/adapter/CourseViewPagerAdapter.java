/*
 * Supplies one ViewPager page per course and picks each page's fragment from the course status.
 * Each created fragment is cached in an array indexed by position. setData must run before pages
 * are requested: it stores the list, sizes the cache to match and refreshes. switchToFragment
 * removes the fragment at a position, puts a replacement in that slot and refreshes. Because
 * getItemPosition returns POSITION_NONE, the pager rebuilds every page and getItem then returns
 * the replacement from the cache.
 */
package com.branonor.ppme.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.fragment.DateChooseFragment;
import com.branonor.ppme.app.fragment.ReservedOrCompletedCourseFragment;
import com.branonor.ppme.app.fragment.TimeChooseFragment;
import com.branonor.ppme.app.fragment.UnscheCourseFragment;

import java.util.List;

public class CourseViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Last replacement passed to switchToFragment; only getItemPosition reads it.
     */
    private Fragment mChangingFragment;
    private FragmentManager mFragmentManager;
    private List<Course> mCourses;
    /**
     * One slot per course, created by setData; getItem fills empty slots on first request and
     * reuses filled ones.
     */
    private Fragment[] mFragments;
    public CourseViewPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager=fm;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Statuses -1, 0 and 1 get the unscheduled page, 2 and 6 get the reserved-or-completed
        // page, and any other status gets a blank Fragment. For example, status 6 at position 3
        // caches a ReservedOrCompletedCourseFragment in slot 3.
        if (mFragments==null || mFragments[position]==null){
            switch (mCourses.get(position).getStatus()){
                case -1:
                case 0:
                case 1:
                    fragment= UnscheCourseFragment.newInstance(mCourses.get(position));
                    break;
                case 2:
                    fragment= ReservedOrCompletedCourseFragment.newInstance(mCourses.get(position));
                    break;
                case 6:
                    fragment= ReservedOrCompletedCourseFragment.newInstance(mCourses.get(position));
                    break;
                default:
                    fragment=new Fragment();
            }
            mFragments[position]=fragment;
        }else {
            fragment=mFragments[position];
        }
        return fragment;
    }

    public void switchToFragment(int pos,Fragment fragment){
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.alpha_in,R.anim.alpha_out);
        // The old fragment is removed while the slot still refers to it; once the slot is
        // overwritten, that reference is gone.
        transaction.remove(mFragments[pos]).commit();
        mFragments[pos]=fragment;
        mChangingFragment =fragment;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (indexOfFragment(object)==-1 && mChangingFragment!=null){
            if (mChangingFragment instanceof DateChooseFragment) {
            } else if (mChangingFragment instanceof TimeChooseFragment) {
            }
        }
        // always recreate pages so replaced fragments are shown
        return POSITION_NONE;
    }

    /**
     * Compares by identity and returns the slot holding this exact instance, or -1 when it is not
     * cached or the array does not exist yet.
     */
    private int indexOfFragment(Object object){
        if (mFragments !=null){
            for (int i = 0; i < mFragments.length; i++) {
                if (object== mFragments[i])
                    return i;
            }
        }
        return -1;
    }

    public void setData(List<Course> courses) {
        mCourses = courses;
        if (courses!=null) {
            // A null list keeps the previous array, while getCount reports 0.
            mFragments=new Fragment[courses.size()];
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCourses==null?0: mCourses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be within the course list; the title comes straight from the course.
        return mCourses.get(position).getTitle();
    }
}
