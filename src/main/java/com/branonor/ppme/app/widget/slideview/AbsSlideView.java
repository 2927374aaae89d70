/*
 * Hosts a horizontal row of a menu view followed by a content view, both inflated from the
 * menuLayout and slideContentLayout attributes, inside a horizontal scroll view. The content is
 * sized to the screen width, so scrollX = menuWidth hides the menu and scrollX = 0 shows it fully.
 * onMeasure records the menu width and open threshold until the first layout with changed bounds;
 * onLayout then scrolls to the closed position and resets the open state. Subclasses supply the
 * ISlideView behaviour and read extra attributes in handleStyledAttributes, which the constructor
 * calls before recycling the array.
 */
package com.branonor.ppme.app.widget.slideview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.branonor.ppme.app.R;

public abstract class AbsSlideView extends HorizontalScrollView implements
        ISlideView {
    /**
     * menuWidth is the measured menu width in px; openThreshold is three quarters of it, the
     * reveal distance past which a released drag opens the menu.
     */
    protected int menuWidth;
    protected int menuOffsetX;
    protected int openThreshold;
    protected boolean isMenuOpen = false;
    /**
     * Scaled touch slop, the distance a finger must move before subclasses treat it as a drag.
     */
    protected int mTouchSlop;
    protected int mScreenWidth;
    private boolean isDragEnabled = true;

    private LinearLayout mRootContainer;
    /**
     * True until the first layout with changed bounds; while true, onMeasure keeps refreshing
     * menuWidth and openThreshold.
     */
    private boolean isFirstMeasure = true;

    /** 菜单栏View */
    protected View mMenuView;
    /** 主内容栏View */
    protected View mContentView;
    /** 当SlideView打开时主内容要缩放大小{0～1}，默认为0，不进行缩放 */
    protected float mScaleSize;
    /** 主内容的左右视差移动 */
    protected boolean isParallax;

    public AbsSlideView(Context context) {
        this(context, null);
    }

    public AbsSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        if (attrs != null) {

            // The row container is built with this view's own XML attributes and is later added to
            // fill this view.
            mRootContainer = new LinearLayout(context, attrs);
            mRootContainer.setOrientation(LinearLayout.HORIZONTAL);
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.AbsSlideView);
            // A resource id of 0 means the attribute is unset.
            int menu_id = a.getResourceId(R.styleable.AbsSlideView_menuLayout, 0);
            if (menu_id != 0) {
                mMenuView = inflater.inflate(menu_id, mRootContainer, false);
            }
            int content_id = a.getResourceId(R.styleable.AbsSlideView_slideContentLayout, 0);
            if (content_id != 0) {
                mContentView = inflater.inflate(content_id, mRootContainer,
                        false);
            }
            // The field is still true during construction, so the content always gets the full
            // screen width.
            if (isFirstMeasure)
                mContentView.getLayoutParams().width = mScreenWidth;
            
            // Called before recycle so subclasses can read their own attributes from the same
            // array.
            handleStyledAttributes(a);
            
            mScaleSize = a.getFloat(2, 0);
            isParallax = a.getBoolean(3, false);
            a.recycle();

            mRootContainer.addView(mMenuView);
            mRootContainer.addView(mContentView);

            addView(mRootContainer, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }
        // Without attributes there is no menu or content, and the view stays empty.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isFirstMeasure && mMenuView != null) {
            menuWidth = mMenuView.getMeasuredWidth();
            // The division runs first in integers: a 250 px menu gives 62 * 3 = 186, not 187.5.
            openThreshold = menuWidth / 4 * 3;

        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On every bounds change the view snaps back to the closed position and drops any partial
        // drag.
        if (changed) {
            isFirstMeasure = false;
            setScrollX(menuWidth);
            menuOffsetX = 0;
            isMenuOpen = false;
        }
    }

    /** 返回菜单栏View */
    @Override
    public View getMenuView() {
        return mMenuView;
    }

    /** 返回主内容栏View */
    @Override
    public View getContentView() {
        return mContentView;
    }

    /**
     * 当SlideView打开时主内容要缩放大小{0～1}，默认为0，不进行缩放
     */
    @Override
    public void setScale(float scale) {
        this.mScaleSize = scale;
    }

    public boolean isParallax() {
        return isParallax;
    }

    public void setParallax(boolean isParallax) {
        this.isParallax = isParallax;
    }

    public boolean isDragEnabled() {
        return isDragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        isDragEnabled = dragEnabled;
    }
}
