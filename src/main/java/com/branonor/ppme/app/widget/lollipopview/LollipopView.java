/*
 * Shows one Lollipop per course in a horizontally scrolling row and keeps the selected one
 * expanded and centred. setCourses rebuilds the row inside an inner LinearLayout whose left and
 * right padding equal half this view's width, so even the first and last items can reach the
 * middle. select expands the new item, collapses the old one, posts mScrollRunnable to centre it
 * and moves a linked ViewPager to the same page. When a touch ends, mScrollChecker polls scrollX
 * every DELAY_MILLIS until it stops changing, then mFlingListener snaps to the nearest item;
 * clicks and page changes also go through select.
 */
package com.branonor.ppme.app.widget.lollipopview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.Course;

import java.util.ArrayList;
import java.util.List;

public class LollipopView extends HorizontalScrollView implements View.OnClickListener {
    private List<Lollipop> mLollipops;
    /**
     * Reruns every DELAY_MILLIS after a touch release and reports the scroll as stopped once
     * scrollX matches the previous check.
     */
    private Runnable mScrollChecker;
    /**
     * scrollX seen at the previous check; starts at 0.
     */
    private int mPreviousPosition;
    private static final long DELAY_MILLIS = 100;

    private OnItemClickListener mOnItemClickListener;
    private OnScrollListener mOnScrollListener;
    private LinearLayout mContainer;
    /**
     * Width of one item's content, taken from the first item at layout; zero until then.
     */
    private int mLollipopWidth = 0;
    private int mLollipopWidthWithMargin;
    /**
     * Half of this view's width from the last layout; used as inner padding and to centre an item.
     */
    private int mHalfWidth;
    private ViewPager mViewPager;
    /**
     * Index of the expanded item, or -1 when none is selected, as after setCourses.
     */
    private int mCurrentPos = -1;
    private OnFlingListener mFlingListener = new OnFlingListener() {
        @Override
        public void onFlingStarted() {

        }

        @Override
        public void onFlingStopped(int position) {
            // Maps scrollX to the index of the centred item, item i being centred at scrollX
            // i * widthWithMargin + margin + width / 2. Example: width 100, margin 20 (so
            // widthWithMargin 120), scrollX 340 gives (340 - 10) / 120 = 2. The result is clamped
            // to the list bounds.
            int pos = (position - mItemMarginLeft / 2) / mLollipopWidthWithMargin;
            if (pos >= mLollipops.size()) {
                pos = mLollipops.size() - 1;
            }
            if (pos < 0) {
                pos = 0;
            }
            select(pos, true);
            // After select, mCurrentPos always equals pos, so a centring scroll is posted here
            // every time; when pos was already selected, select posts nothing and this call is
            // what snaps the row back onto it.
            if (mCurrentPos == pos) {
                post(mScrollRunnable);
            }
        }
    };
    private int completedColor;
    private int undoneColor;
    private int mItemMarginLeft;
    private List<Course> mCourses;
    /**
     * Makes the first centring jump straight into place instead of animating.
     */
    private boolean isFirstRun = true;
    private boolean isSelectable = true;
    /**
     * Computes the scrollX that puts the selected item's middle at this view's middle.
     */
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // getLeft is measured inside the padded container, so it already includes mHalfWidth.
            // Example: half width 200, content width 100, margin 20 and item left 440 give 440 +
            // 20 + 50 - 200 = 310.
            int left = mLollipops.get(mCurrentPos).getLeft();
            left += mItemMarginLeft;
            int offset = (mLollipopWidth / 2);

            int x = left + offset - mHalfWidth;

            if (isFirstRun) {
                scrollTo(x, 0);
                isFirstRun = false;
            } else {
                smoothScrollTo(x, 0);
            }
        }
    };

    public LollipopView(Context context) {
        this(context, null);
    }

    public LollipopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the two colours and the item margin from attributes, falling back to fixed colours and
     * a margin of 0.
     */
    public LollipopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LollipopView);
        completedColor = array.getColor(R.styleable.LollipopView_completedColor, Color.parseColor("#FF8B00"));
        undoneColor = array.getColor(R.styleable.LollipopView_undoneColor, Color.parseColor("#26d7ca"));
        mItemMarginLeft = array.getDimensionPixelSize(R.styleable.LollipopView_itemMarginLeft, 0);
        array.recycle();
        mLollipops = new ArrayList<>();
        mScrollChecker = new Runnable() {
            @Override
            public void run() {
                if (!mLollipops.isEmpty()) {
                    int position = getScrollX();
                    // Equal to the last check means no movement for one interval, so the scroll is
                    // treated as stopped.
                    if (mPreviousPosition - position == 0) {
                        mFlingListener.onFlingStopped(position);
                        // Also drops any other pending run of this checker, such as one posted by
                        // a second release.
                        removeCallbacks(mScrollChecker);
                    } else {
                        // Otherwise remember this position and check again after DELAY_MILLIS.
                        mPreviousPosition = getScrollX();
                        postDelayed(mScrollChecker, DELAY_MILLIS);
                    }
                }
            }
        };

        // The container gets this view's attributes too, and is added as the single child that
        // scrolls.
        mContainer = new LinearLayout(context, attrs);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mContainer,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHalfWidth = (r - l) / 2;
        // Half-width padding on each side lets the first and last items be scrolled to the middle.
        mContainer.setPadding(mHalfWidth, 0, mHalfWidth, 0);
        // Width is read once; it stays zero while there are no items.
        if (mLollipopWidth == 0 && !mLollipops.isEmpty()) {
            Lollipop lollipop = mLollipops.get(0);
            mLollipopWidth = lollipop.getLollipopActuallyWidth();
            // Every item is assumed to be as wide as the first. Each item takes its width plus
            // its left margin: width 100 and margin 20 give 120.
            mLollipopWidthWithMargin = mLollipopWidth + mItemMarginLeft;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A fling keeps moving after the finger lifts, so the release starts polling until the
        // scroll settles.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mFlingListener != null) {
                mFlingListener.onFlingStarted();
                post(mScrollChecker);
            }
        }
        // When not selectable, the && skips super entirely, so drags do not scroll and the event
        // is not consumed; a release still starts the stop check above.
        return (isSelectable && super.onTouchEvent(ev));
    }

    /**
     * setup with view pager
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            mViewPager = viewPager;
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // select ignores the index it already holds, so its own setCurrentItem call
                    // does not loop back through here.
                    select(position, true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // Reports the new horizontal scroll offset in pixels.
            mOnScrollListener.onScroll(l);
        }

    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public List<Course> getCourses() {
        return mCourses;
    }

    public interface OnScrollListener {
        void onScroll(int position);
    }

    public interface OnFlingListener {
        void onFlingStarted();

        void onFlingStopped(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Throws for an empty list or a negative index; an index past the end throws from the list
     * lookup. Selecting the current index does nothing.
     */
    public void select(int pos, boolean withAnimation) {
        if (mLollipops.isEmpty() || pos < 0) {
            throw new IndexOutOfBoundsException();
        } else {
            if (mCurrentPos != pos) {
                // Posted before mCurrentPos changes but run later, so the runnable centres the new
                // item.
                post(mScrollRunnable);
                mLollipops.get(pos).setExpand(true, withAnimation);
                if (mCurrentPos != -1) {
                    // The previous item collapses with the same animation choice.
                    mLollipops.get(mCurrentPos).setExpand(false, withAnimation);
                }
                // Updated before the ViewPager call so the page-change callback sees this index as
                // already selected.
                mCurrentPos = pos;
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(pos);
                }
            }
        }
    }

    /**
     * Each course gets a fresh Lollipop in list order, with this view as its click listener and
     * the configured left margin.
     */
    public void setCourses(List<Course> courses) {
        mCourses = courses;
        mLollipops.clear();
        mContainer.removeAllViews();
        for (Course course : courses) {
            Lollipop lollipop = new Lollipop(getContext(), course, completedColor, undoneColor);
            lollipop.setOnClickListener(this);
            lollipop.setMarginLeft(mItemMarginLeft);
            mContainer.addView(lollipop);
            mLollipops.add(lollipop);
        }
        // With -1, the next select expands its item without collapsing anything.
        mCurrentPos = -1;
    }

    @Override
    public void onClick(View v) {
        if (isSelectable) {
            // Container index matches the index in mLollipops and in the course list, since
            // setCourses adds them in the same order.
            int pos = mContainer.indexOfChild(v);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, pos);
            }
            if (pos >= 0) {
                select(pos, true);
            }
        }
    }
}
