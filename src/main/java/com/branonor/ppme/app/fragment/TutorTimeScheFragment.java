/*
 * Shows a tutor's month calendar of free and booked teaching slots, and lets the tutor mark or
 * unmark free slots. setupView asks the presenter for the current month, and the presenter answers
 * through setDateTime. setDateTime caches the list per month, records each day's status in
 * mStateMap for the calendar's circles, and refreshes the slot grid. Tapping a day opens a popup
 * holding a TimeScheduleView; tapping a slot there sends a set or cancel request, or opens the
 * course detail. A successful request updates the slot, sets needReload and clears the month
 * cache, so dismissing the popup reloads the month on screen.
 */
package com.branonor.ppme.app.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.tutor.TutorDateTime;
import com.branonor.ppme.app.presenter.tutor.TutorTimeSchePresenter;
import com.branonor.ppme.app.presenter.tutor.TutorTimeSchePresenterImpl;
import com.branonor.ppme.app.ui.tutor.TutorCourseDetailActivity;
import com.branonor.ppme.app.util.DateTimeUtils;
import com.branonor.ppme.app.util.DensityUtil;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.tutor.TutorTimeScheView;
import com.branonor.ppme.app.widget.AccentDatePickerTheme;
import com.branonor.ppme.app.widget.timeScheduleView.OnTimeClickListener;
import com.branonor.ppme.app.widget.timeScheduleView.TimeScheduleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

/**
 * Use the {@link TutorTimeScheFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TutorTimeScheFragment extends Fragment implements TutorTimeScheView,
        DatePicker.OnDatePickedListener, OnTimeClickListener {
    /**
     * The year is printed unpadded and the month and day are zero-padded to two digits, so month 3
     * and day 7 become "03" and "07". onTimeClick uses this to build the "date" extra for
     * TutorCourseDetailActivity.
     */
    public static final String DATE_FORMAT = "%d-%02d-%02d";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.date_picker)
    DatePicker mDatePicker;
    private String mParam1;
    private String mParam2;
    /**
     * The presenter gets this through getCompositeSubscription, and onDestroy unsubscribes it.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * This stays null until the first onDatePicked builds the popup, which is why setDateTime
     * checks it before pushing data.
     */
    private TimeScheduleView mTimeScheView;
    private TutorTimeSchePresenter mPresenter;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the last list passed to setDateTime. onDatePicked does nothing while this is null, so
     * taps before the first load are ignored.
     */
    private List<TutorDateTime> mTutorDateTime;
    private PopupWindow mPopupWindow;
    /**
     * Maps the date string produced by DateTimeUtils.adjustOriginalDate to that day's status.
     * drawDecorBG looks up the picker's date string here, so the two formats have to match.
     */
    private HashMap<String, Integer> mStateMap;
    private SparseArray<List<TutorDateTime>> mMonthMap;
    private Calendar mCalendar;
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * This is null until the user scrolls to another month. After that it holds "year-month" with
     * an unpadded month, which the popup's dismiss handler reloads.
     */
    private String mLoadingYearMonth;
    /**
     * The day, as a string, and the slot index of the request in flight. The success callback
     * applies them to the grid and then resets them.
     */
    private String mSettingDay;
    private int mSettingTimeRange;
    /**
     * Set by a successful set or cancel. It is read and cleared by the popup's dismiss listener.
     */
    private boolean needReload = false;

    public TutorTimeScheFragment() {
        // Applies the accent theme to the shared DPTManager instance when the fragment is
        // constructed, which is before onCreateView inflates the picker that draws with it.
        DPTManager.getInstance().initCalendar(new AccentDatePickerTheme());
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TutorTimeScheFragment.
     */
    public static TutorTimeScheFragment newInstance(String param1, String param2) {
        TutorTimeScheFragment fragment = new TutorTimeScheFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        mCompositeSubscription = new CompositeSubscription();
        // The presenter is created here, before onCreateView, because setupView calls it straight
        // away.
        mPresenter = new TutorTimeSchePresenterImpl(this);
        mMonthMap = new SparseArray<>();
        mStateMap = new HashMap<>();
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mCalendar = Calendar.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tutor_time_sche, container, false);
        ButterKnife.bind(this, view);
        // setupView uses mDatePicker, so it has to run after ButterKnife.bind has filled that
        // field.
        setupView();
        return view;
    }

    private void setupView() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1..12. This is the same numbering
        // setDateTime uses in the key of mMonthMap.
        mDatePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        // Single mode makes each tap report one day through onDatePicked, which is set below.
        mDatePicker.setMode(DPMode.SINGLE);
        mDatePicker.setVerScrollEnable(false);
        mDatePicker.setTodayDisplay(true);
        mDatePicker.setOnMonthChangeListener(new DatePicker.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // 这里是月份改变时的回调
                mLoadingYearMonth = year + "-" + month;
                // mMonthMap is keyed by year * 100 + month. A month that is already cached is shown
                // from memory with no new request. mLoadingYearMonth lets the popup's dismiss
                // handler reload the month on screen.
                if (mMonthMap.get(year * 100 + month) == null) {
                    mPresenter.loadDateTime(mLoadingYearMonth);
                } else {
                    setDateTime(mMonthMap.get(year * 100 + month));
                }
            }
        });
        mDatePicker.setOnDatePickedListener(this);
        // Draws a 15dp circle in the accent colour with a 1dp stroke behind each date that
        // DPCManager has flagged.
        mDatePicker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String data) {
                super.drawDecorBG(canvas, rect, paint, data);
                paint.setColor(0xff26d7ca);
                float width = paint.getStrokeWidth();
                paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
                // Only dates found in mStateMap get a style chosen here: an outline for
                // STATE_NO_COURSE and a filled circle for STATE_HAS_COURSE. Other dates keep
                // whatever style the paint already has.
                if (mStateMap.get(data) != null) {
                    Integer state = mStateMap.get(data);
                    if (state == TimeScheduleView.STATE_NO_COURSE) {
                        paint.setStyle(Paint.Style.STROKE);
                    } else if (state == TimeScheduleView.STATE_HAS_COURSE) {
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    }
                }

                canvas.drawCircle(rect.centerX(), rect.centerY(),
                        DensityUtil.dip2px(getContext(), 15), paint);
                // Puts back the stroke width read earlier, so later drawing with the same paint is
                // unaffected.
                paint.setStrokeWidth(width);
            }
        });

        // The first load, for the current month. The result arrives in setDateTime.
        mPresenter.loadDateTime(DateTimeUtils.getCurrentYearMonth());
    }

    /**
     * The month key, year * 100 + month, comes from the first entry that has a date, and entries
     * without a date are skipped. If no entry has a date, the list is stored under -1. mStateMap
     * keeps growing across months and is never cleared. A reloaded list replaces the one stored
     * for its month.
     */
    @Override
    public void setDateTime(List<TutorDateTime> dateTime) {
        int monthKey = -1;
        List<String> decorDates = new ArrayList<>();
        for (TutorDateTime d : dateTime) {
            if (d.getDate() != null) {
                if (monthKey == -1) {
                    mCalendar.setTime(d.getDate());
                    monthKey = mCalendar.get(Calendar.YEAR) * 100 + mCalendar.get(Calendar.MONTH) + 1;
                }
                String dateString = DateTimeUtils.adjustOriginalDate(d.getDate());
                decorDates.add(dateString);
                mStateMap.put(dateString, d.getStatus());
            }
        }
        mMonthMap.put(monthKey, dateTime);
        // The cache is cleared before the new list is set, so only the dates in this list are
        // flagged for a background. Calling invalidate then redraws the picker with the new
        // circles.
        DPCManager.getInstance().clearCache();
        DPCManager.getInstance().setDecorBG(decorDates);
        mDatePicker.invalidate();
        mTutorDateTime = dateTime;
        // The grid is refreshed only if the popup has already been built; otherwise
        // initPopupWindow hands it mTutorDateTime later.
        if (mTimeScheView != null) {
            mTimeScheView.setData(mTutorDateTime);
        }
    }

    @Override
    public void showProgress() {
        // Creates the dialog once and reuses it. It cannot be cancelled by the user, so it stays
        // up until hideProgress.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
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

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions held in the composite when the fragment is destroyed.
        mCompositeSubscription.unsubscribe();
    }

    private void initPopupWindow() {
        // Inflated with no parent because the view becomes the popup's content.
        View view = getLayoutInflater(null).inflate(R.layout.layout_time_sche, null, false);
        mTimeScheView = (TimeScheduleView) view.findViewById(R.id.view_time_sche);
        // Four slots, shown as start and end on two lines. Their order has to match the array in
        // onTimeClick, since both are indexed by timeRangeIndex.
        String[] timeRange = {
                "10:00\n11:30",
                "15:00\n16:30",
                "17:00\n18:30",
                "19:00\n20:30"
        };
        mTimeScheView.setTimeRange(timeRange);
        mTimeScheView.setData(mTutorDateTime);
        mTimeScheView.setOnTimeClickListener(this);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        // Because a background drawable is set, touches outside the popup dismiss it, which runs
        // the dismiss listener below.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_round_rectangle_white));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reloads only after a successful set or cancel. It reloads the month last
                // scrolled to, or the current month if the user never scrolled.
                if (needReload) {
                    if (mLoadingYearMonth == null) {
                        mPresenter.loadDateTime(DateTimeUtils.getCurrentYearMonth());
                    } else {
                        mPresenter.loadDateTime(mLoadingYearMonth);
                    }
                    needReload = false;
                }
            }
        });
    }

    /**
     * Dims the screen behind a shown popup by setting FLAG_DIM_BEHIND and a dim amount of 0.3 on
     * the popup's window view. The code walks up one extra parent when a background is set, and
     * one more from API 23 (M) on, to reach the view whose layout params are the window's
     * WindowManager.LayoutParams.
     */
    public static void dimBehind(PopupWindow popupWindow) {
        View container;
        if (popupWindow.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent();
            } else {
                container = popupWindow.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent();
            }
        }
        final WindowManager wm = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        // If the params are not there yet, the change is made on the first layout instead, and
        // that listener removes itself so it runs once.
        if (p != null) {
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.3f;
            wm.updateViewLayout(container, p);
        } else {
            container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
                    p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    p.dimAmount = 0.3f;
                    wm.updateViewLayout(v, p);
                }
            });
        }
    }

    /**
     * A successful set marks the slot with state 0 and a cancel marks it with state 2. needReload
     * makes the dismiss handler fetch fresh data, and the cached months are dropped, since a month
     * left with no slot reloads as an empty list that setDateTime cannot store under its month.
     */
    @Override
    public void onSetOrCancelSpaceDateTimeSuccess(boolean forCancel) {
        if (!forCancel) {
            mTimeScheView.setState(mSettingDay, mSettingTimeRange, TimeScheduleView.STATE_NO_COURSE);
            ToastUtils.showToast(getContext(), "设置空闲时间段成功", Toast.LENGTH_SHORT);
        } else {
            mTimeScheView.setState(mSettingDay, mSettingTimeRange, TimeScheduleView.STATE_NONE);
            ToastUtils.showToast(getContext(), "取消空闲时间段成功", Toast.LENGTH_SHORT);
        }
        mSettingDay = null;
        mSettingTimeRange = 0;
        needReload = true;
        mMonthMap.clear();
    }

    @Override
    public void onTimeClick(int year, int month, int day, int timeRangeIndex, int state) {
        // Taps reporting a day of zero or less are ignored.
        if (day > 0) {
            // The date is rebuilt from its parts. A positive nowCompareTo result is treated as a
            // day already past.
            Date d = DateTimeUtils.formatDate(DateTimeUtils.formatAsYYYYMMDD(year, month, day));
            switch (state) {
                case TimeScheduleView.STATE_NO_COURSE:
                    // In the STATE_NO_COURSE and STATE_NONE cases, dates that compare as earlier than
                    // now are rejected before any request is sent.
                    if (DateTimeUtils.nowCompareTo(d) > 0) {
                        showToast("不能为已过期的日期设置空闲时间");
                    } else {
                        mPresenter.cancelSpaceDateTime(year, month, day, timeRangeIndex);
                        mSettingDay = String.valueOf(day);
                        mSettingTimeRange = timeRangeIndex;
                    }
                    break;
                case TimeScheduleView.STATE_HAS_COURSE:
                    // With month 3 and day 7, this gives a date ending in "-03-07". The time extra
                    // comes from the same slot index, so index 1 sends "15:00-16:30".
                    String date = String.format(Locale.getDefault(), DATE_FORMAT, year, month, day);
                    String[] timeRange = {
                            "10:00-11:30",
                            "15:00-16:30",
                            "17:00-18:30",
                            "19:00-20:30"
                    };
                    Intent intent = new Intent(getContext(), TutorCourseDetailActivity.class);
                    intent.putExtra("date", date);
                    intent.putExtra("time", timeRange[timeRangeIndex]);
                    startActivity(intent);
                    break;
                case TimeScheduleView.STATE_NONE:
                    if (DateTimeUtils.nowCompareTo(d) > 0) {
                        showToast("不能为已过期的日期设置空闲时间");
                    } else {
                        mPresenter.setSpaceDateTime(year, month, day, timeRangeIndex);
                        mSettingDay = String.valueOf(day);
                        mSettingTimeRange = timeRangeIndex;
                    }
                    break;
            }
        }
    }

    @Override
    public void onDatePicked(int centerYear, int centerMonth, int day) {
        // Needs a formatted date and a loaded list. The popup is built lazily on the first such
        // tap and reused after that.
        String date = DateTimeUtils.formatAsYYYYMMDD(centerYear, centerMonth, day);
        if (date != null && mTutorDateTime != null) {
            if (mPopupWindow == null) {
                initPopupWindow();
            }
            try {
                // A ParseException here is only printed, and the popup is not shown.
                Date d = mSimpleDateFormat.parse(date);
                mTimeScheView.setDisplayWeek(d);
                // The popup is centred on screen, anchored to the picker's window.
                mPopupWindow.showAtLocation(mDatePicker, Gravity.CENTER, 0, 0);
                try {
                    // Any exception while dimming is caught, so the popup stays shown without the
                    // dim.
                    dimBehind(mPopupWindow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
