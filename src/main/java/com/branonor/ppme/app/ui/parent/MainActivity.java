/*
 * Shows the course cards of one plan cycle in a pager, with a side menu for picking the cycle. The
 * presenter answers setupView's load through setData, which builds the menu, fills the cards and
 * highlights a cycle. It also calls setSpaceDateTime and setCourse. mCurrentPos and mCurrentStatus
 * follow the shown card and drive the bottom button through adjustButton. For a paid unscheduled
 * course, switchToStatus swaps the shown page for a date step and then a time step, and locks
 * paging until the step ends. The back key steps out of these, or must be pressed twice within two
 * seconds to leave.
 */
package com.branonor.ppme.app.ui.parent;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.CourseViewPagerAdapter;
import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.bean.parent.CycleBean;
import com.branonor.ppme.app.bean.parent.InitBean;
import com.branonor.ppme.app.bean.parent.SpaceDate;
import com.branonor.ppme.app.fragment.DateChooseFragment;
import com.branonor.ppme.app.fragment.ReservedOrCompletedCourseFragment;
import com.branonor.ppme.app.fragment.TimeChooseFragment;
import com.branonor.ppme.app.fragment.UnscheCourseFragment;
import com.branonor.ppme.app.presenter.parent.CoursePresenter;
import com.branonor.ppme.app.presenter.parent.CoursePresenterImpl;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.DensityUtil;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.parent.MainView;
import com.branonor.ppme.app.widget.EggView;
import com.branonor.ppme.app.widget.UnscrollableViewPager;
import com.branonor.ppme.app.widget.WaveView;
import com.branonor.ppme.app.widget.lollipopview.LollipopView;
import com.branonor.ppme.app.widget.slideview.SlideViewEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements MainView,
        DateChooseFragment.OnDateChooseListener, TimeChooseFragment.OnMakeAppSuccessListener {

    /**
     * The last two codes are only ever set by switchToStatus, to mark the booking steps; the
     * others are compared with Course.getStatus() to pick the button text and the card fragment.
     */
    public static final int STATE_CANCEL = 1;
    public static final int STATE_CUT = -1;
    public static final int STATUS_UNSCHE = 0;
    public static final int STATUS_RESERVED = 2;
    public static final int STATUS_COMPLETED = 6;
    public static final int STATUS_CHOOSING_DATE = 99;
    public static final int STATUS_CHOOSING_TIME = 100;

    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.view_pager)
    UnscrollableViewPager mCardViewPager;

    @BindView(R.id.container)
    RelativeLayout mRootLayout;
    @BindView(R.id.view_lollipop)
    LollipopView mLollipopView;
    @BindView(R.id.view_wave)
    WaveView mWaveView;
    @BindView(R.id.view_egg)
    EggView mEggView;
    @BindView(R.id.bt)
    Button mButton;
    @BindView(R.id.layout_menu)
    LinearLayout mMenuContainer;
    @BindView(R.id.slide_view)
    SlideViewEx mSlideView;

    private CourseViewPagerAdapter mAdapter;
    private CoursePresenter mCoursePresenter;

    private List<Course> mCourses;
    /**
     * Index of the shown card, kept in step with the pager by onPageSelected and scrollTo, and
     * read by the button listener and switchToStatus.
     */
    private int mCurrentPos;
    /**
     * Holds either the shown course's status or one of the two choosing steps; adjustButton and
     * onBackPressed branch on it.
     */
    private int mCurrentStatus;
    private InitBean mInitBean;
    /**
     * True for two seconds after a first back press; a second press in that window leaves the
     * activity.
     */
    private boolean isBackPressed = false;
    private Handler mBackHandler;
    private ProgressDialog mProgressDialog;
    /**
     * Index, shared by mMenuViews and the plan list, of the highlighted cycle; it starts at -1 so
     * that the first selectMenu(0, ...) is not skipped as a repeat.
     */
    private int mCurrentCycle = -1;
    private List<Button> mMenuViews;
    /**
     * Free slots keyed by date string, covering the current and next period; handed whole to
     * DateChooseFragment.
     */
    private HashMap<String,SpaceDate.SpaceTime> mSpaceDate;
    /**
     * Slot the user last picked in the date step, handed to TimeChooseFragment when the time step
     * opens.
     */
    private SpaceDate.SpaceTime mSelectingSpaceTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initVariables() {
        Window window = getWindow();
        // The layout-fullscreen flags exist from API 16, so content is laid out behind the status
        // bar there and older devices keep the default window.
        if (Build.VERSION.SDK_INT >= 16) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The presenter reports back to this activity through the MainView callbacks setData,
        // setCourse and setSpaceDateTime.
        mCoursePresenter = new CoursePresenterImpl(this);
        mAdapter = new CourseViewPagerAdapter(getSupportFragmentManager());
        mBackHandler = new Handler();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        mCardViewPager.setAdapter(mAdapter);
        mCardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mCourses must already be set by setCourse, because swiping reads the new card's
                // status so that the button matches it.
                mCurrentPos = position;
                mCurrentStatus = mCourses.get(position).getStatus();
                adjustButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mLollipopView.setOnScrollListener(new LollipopView.OnScrollListener() {
            @Override
            public void onScroll(int newX) {
                // The wave's progress follows the indicator's horizontal scroll.
                mWaveView.setProgress(newX);
            }
        });

        mLollipopView.setupWithViewPager(mCardViewPager);

        mEggView.startShaking();
        mEggView.setOnAnimEndListener(new EggView.OnAnimEndListener() {
            @Override
            public void onAnimatorEnd() {
                showToast("待实现");
            }
        });
        // Loading starts with the stored default baby id, and the results arrive later in the
        // MainView callbacks.
        mCoursePresenter.loadContent(SharePreferencesHelper.get("default_baby_id"));
    }

    @Override
    public void setData(InitBean initBean) {
        // mInitBean is stored first, because selectMenu reads the plan names from it for the
        // title.
        mInitBean = initBean;
        // The menu must exist before selectMenu, which indexes mMenuViews. fromUser is false, so
        // the courses in the init data are used and no cycle is fetched. Example: a bought plan
        // with 3 cycles highlights index 2.
        onCreateMenu(initBean.getPlan());
        setCourse(initBean.getCourse());
        if (initBean.isBuyed()) {
            selectMenu(initBean.getPlan().size() - 1, false);
        } else {
            selectMenu(0, false);
        }
    }

    @Override
    public void setSpaceDateTime(SpaceDate spaceDateTime) {
        // If the current and next periods hold the same date, the next period's entry replaces the
        // earlier one in the map.
        mSpaceDate = new HashMap<>();
        for(SpaceDate.SpaceTime date : spaceDateTime.getCurrent()){
            mSpaceDate.put(date.getDate(), date);
        }
        for(SpaceDate.SpaceTime date : spaceDateTime.getNext()){
            mSpaceDate.put(date.getDate(), date);
        }
    }

    /**
     * Does nothing for an index outside the list or before any courses are set. Otherwise it moves
     * the indicator and the pager together. It sets the status and position itself, so the button
     * is right even when the page does not change.
     */
    private void scrollTo(int pos, boolean withAnim) {
        if (pos < 0 || mCourses == null || pos >= mCourses.size()) return;
        mLollipopView.select(pos, withAnim);
        mCardViewPager.setCurrentItem(pos);
        mCurrentStatus = mCourses.get(pos).getStatus();
        mCurrentPos = pos;
        adjustButton();
    }

    /**
     * mCurrentPos is kept across reloads, so a reloaded cycle opens at the same index when it
     * exists; for a shorter list, scrollTo leaves the position alone.
     */
    @Override
    public void setCourse(List<Course> course) {
        mAdapter.setData(course);
        mLollipopView.setCourses(course);
        mCourses = course;

        if (!mCourses.isEmpty()){
            scrollTo(mCurrentPos, false);
        }
        // Every page is rebuilt from its course, so a date or time step left open (e.g. a cycle
        // picked from the menu meanwhile) ends: paging and the button work again.
        setScrollable(true);
        onDateChooseCancel();

        // After the pages are rebuilt, the pager's height is measured again from the shown page's
        // view.
        View currentView = mAdapter.getItem(mCardViewPager.getCurrentItem()).getView();
        mCardViewPager.reMeasurePageByView(currentView);
    }

    /**
     * Picking the highlighted cycle again does nothing, so it is not reloaded. The old highlight
     * is reset only when its index is valid, which skips the -1 start value.
     */
    private void selectMenu(int pos, boolean fromUser) {
        if(pos == mCurrentCycle) return;
        if(mCurrentCycle >= 0 && mCurrentCycle < mMenuViews.size()){
            Button menu = mMenuViews.get(mCurrentCycle);
            menu.setBackgroundResource(R.drawable.bg_round_rectangle_white);
            menu.setTextColor(ResourcesCompat.getColor(getResources(), R.color.font_gray, null));
        }
        Button menu = mMenuViews.get(pos);
        menu.setTextColor(Color.WHITE);
        menu.setBackgroundResource(R.drawable.bg_round_rectangle_yellow_ripple);
        mCurrentCycle = pos;
        mSlideView.closeMenu();
        // Only a tap loads the cycle's courses; the initial selection uses the courses already in
        // the init data.
        if (fromUser) onSelectCycle(pos);
        if (mInitBean != null)
            mTitleView.setText(mInitBean.getPlan().get(mCurrentCycle).getPlanName());
    }

    /**
     * One listener serves every menu button. Example: the second button sits at child index 2, so
     * it selects cycle 1.
     */
    private View.OnClickListener mOnMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // the first child of the container is not a menu button
            selectMenu(mMenuContainer.indexOfChild(v) - 1, true);
        }
    };

    private void onSelectCycle(int pos) {
        // The courses for this plan id come back through setCourse.
        mCoursePresenter.loadCycle(mInitBean.getPlan().get(pos).getPlanId());
    }

    /**
     * Buttons are added in plan order, so a button's index in mMenuViews matches its index in the
     * plan list, which selectMenu and onSelectCycle rely on. Each is 40dp high, with margins of 5,
     * 0, 20 and 10dp.
     */
    private void onCreateMenu(List<CycleBean> menu) {
        mMenuViews = new ArrayList<>();
        for (CycleBean cycleBean : menu) {
            Button menuButton = new Button(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 40));
            params.setMargins(DensityUtil.dip2px(this, 5), 0,
                    DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 10));
            menuButton.setLayoutParams(params);
            menuButton.setBackgroundResource(R.drawable.bg_round_rectangle_white);
            menuButton.setText(cycleBean.getPlanName());
            menuButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.font_gray, null));

            menuButton.setOnClickListener(mOnMenuClickListener);
            mMenuViews.add(menuButton);
            mMenuContainer.addView(menuButton);
        }
    }

    /**
     * Each branch sets its own click listener or clears it, so a listener left from an earlier
     * status cannot fire. Any status not listed leaves the button as it was.
     */
    private void adjustButton() {
        switch (mCurrentStatus) {
            case STATUS_UNSCHE:
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(R.string.i_want_to_study);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The course list may have been replaced since the listener was set, so
                        // the position is checked before use.
                        if (mCurrentPos < 0 || mCourses == null || mCurrentPos >= mCourses.size()) {
                            return;
                        }
                        Course course = mCourses.get(mCurrentPos);
                        // A paid course goes to the date step; an unpaid one opens the order-type
                        // screen first.
                        if (course.isPaid()) {
                            switchToStatus(STATUS_CHOOSING_DATE);
                        } else {
                            navigateTo(OrderTypeChooseActivity.class, false);
                        }
                    }
                });
                break;
            case STATUS_RESERVED:
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(R.string.reserved);
                mButton.setOnClickListener(null);
                break;
            case STATUS_COMPLETED:
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(R.string.completed);
                mButton.setOnClickListener(null);
                break;
            case STATE_CANCEL:
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(R.string.has_cancel);
                mButton.setOnClickListener(null);
                break;
            case STATE_CUT:
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(R.string.has_cut);
                mButton.setOnClickListener(null);
                break;
            case STATUS_CHOOSING_DATE:
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(R.string.confirm_order);
                // The button stays disabled until onDateChoose reports a suitable date.
                mButton.setEnabled(false);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchToStatus(STATUS_CHOOSING_TIME);
                    }
                });
                break;
            case STATUS_CHOOSING_TIME:
                mButton.setVisibility(View.GONE);
                mButton.setOnClickListener(null);
                break;
        }
    }

    /**
     * Replaces the shown page's fragment with the one for the given step or status, locks paging
     * during the choosing steps, measures the pager again, and only then updates mCurrentStatus,
     * because adjustButton reads it. The date step needs mSpaceDate from setSpaceDateTime, and the
     * time step needs the slot saved by onDateChoose.
     */
    private void switchToStatus(int status) {
        if (mCurrentPos < 0 || mCourses == null || mCurrentPos >= mCourses.size()) {
            return;
        }
        Course course = mCourses.get(mCurrentPos);
        Fragment fragment = null;
        switch (status) {
            case STATUS_UNSCHE:
                fragment = UnscheCourseFragment.newInstance(course);
                setScrollable(true);
                break;
            case STATUS_RESERVED:
                fragment = ReservedOrCompletedCourseFragment.newInstance(course);
                setScrollable(true);
                break;
            case STATUS_COMPLETED:
                fragment = ReservedOrCompletedCourseFragment.newInstance(course);
                setScrollable(true);
                break;
            case STATUS_CHOOSING_DATE:
                fragment = DateChooseFragment.newInstance(mSpaceDate);
                setScrollable(false);
                break;
            case STATUS_CHOOSING_TIME:
                fragment = TimeChooseFragment.newInstance(course, mSelectingSpaceTime);
                setScrollable(false);
                break;
        }
        mAdapter.switchToFragment(mCardViewPager.getCurrentItem(), fragment);
        View currentView = mAdapter.getItem(mCardViewPager.getCurrentItem()).getView();
        mCardViewPager.reMeasurePageByView(currentView);
        mCurrentStatus = status;
        adjustButton();
    }

    @OnClick(R.id.bt_user_center)
    public void goUserCenter() {
        Intent intent = new Intent(this, UserCenterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.bt_camera)
    public void goSnapPerWeek() {
        Intent intent = new Intent(this, SnapPerWeekActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        // The home/up item opens the side menu instead of going up.
        if (item.getItemId() == android.R.id.home) {
            mSlideView.openMenu();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // The time step goes back to the date step. The date step goes back to the card for the
        // course's own status and enables the button again. Otherwise the double-press rule
        // applies: a press at 0 s shows the toast, a second press at 1.5 s exits, and one at 2.5 s
        // shows the toast again.
        if (mCurrentStatus == MainActivity.STATUS_CHOOSING_TIME) {
            switchToStatus(MainActivity.STATUS_CHOOSING_DATE);
        } else if (mCurrentStatus == MainActivity.STATUS_CHOOSING_DATE) {
            int status = mCourses.get(mCardViewPager.getCurrentItem()).getStatus();
            switchToStatus(status);
            // Leaving the date step with the button still disabled would block it, so it is
            // enabled again here.
            this.onDateChooseCancel();
        } else if (isBackPressed) {
            super.onBackPressed();
        } else {
            ToastUtils.showToast(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT);
            isBackPressed = true;
            mBackHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000);
        }
    }

    /**
     * Locks or unlocks the indicator and the pager together, and dims the indicator to 30% while
     * it is locked.
     */
    private void setScrollable(boolean scrollable) {
        mLollipopView.setSelectable(scrollable);
        mCardViewPager.setPagingEnabled(scrollable);
        if (scrollable) {
            mLollipopView.setAlpha(1f);
        } else {
            mLollipopView.setAlpha(0.3f);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is built once and reused; it cannot be cancelled, so the back key cannot
        // dismiss it while loading.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("请稍后");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void onDateChooseCancel() {
        mButton.setEnabled(true);
    }

    @Override
    public void onDateChoose(SpaceDate.SpaceTime spaceTime, String date, boolean isSuitable) {
        // The button is enabled only for a suitable date, and the slot is saved for the time step.
        mButton.setEnabled(isSuitable);
        mSelectingSpaceTime = spaceTime;
    }

    @Override
    public void onMakeAppSuccess() {
        scrollTo(mCurrentPos, false);
        setScrollable(true);
        onSelectCycle(mCurrentCycle);
    }
}
