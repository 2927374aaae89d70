/*
 * Shows a one-month date picker for the current month, marks dates from a map of date string to
 * SpaceDate.SpaceTime, and reports taps to the host activity. The map comes from the newInstance
 * arguments or, when none was passed, from a network request in loadSpaceDate. mSpaceDate is the
 * state shared by the decor painter, the tap listener and that request. Marked dates go into the
 * DPCManager singleton and the theme into DPTManager, so both settings are held outside this
 * fragment. The host must implement OnDateChooseListener, which onAttach enforces.
 */
package com.branonor.ppme.app.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.SpaceDate;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.util.DateTimeUtils;
import com.branonor.ppme.app.util.DensityUtil;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.widget.AccentDatePickerTheme;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class DateChooseFragment extends Fragment {

    private static final String ARG_SPACE_DATE = "space_date";

    /**
     * Holds the date request's subscription; onDestroy unsubscribes it so that a response arriving
     * afterwards is not handled.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Set in onAttach and cleared in onDetach; onDatePicked returns early while it is null.
     */
    private OnDateChooseListener mListener;

    /**
     * Keyed by date string, and each key is both a decorated date and a tap lookup. It stays null
     * until the arguments or the response fill it.
     */
    private HashMap<String, SpaceDate.SpaceTime> mSpaceDate;

    @BindView(R.id.date_picker)
    DatePicker mDatePicker;

    public DateChooseFragment() {
        // The theme goes into the DPTManager singleton, not this instance, and it is set on every
        // construction, including when the framework re-creates the fragment through this
        // no-argument constructor.
        DPTManager.getInstance().initCalendar(new AccentDatePickerTheme());
    }

    /**
     * The map is stored as a Serializable argument so it comes back when the framework re-creates
     * the fragment. Passing null makes setupView fetch the dates instead.
     */
    public static DateChooseFragment newInstance(HashMap<String, SpaceDate.SpaceTime> spaceDate) {
        DateChooseFragment fragment = new DateChooseFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SPACE_DATE, spaceDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscription = new CompositeSubscription();
        if (getArguments() != null) {
            // This is an unchecked cast; newInstance is the only code shown that writes this
            // argument, and it writes this map type.
            mSpaceDate = (HashMap<String, SpaceDate.SpaceTime>) getArguments().getSerializable(ARG_SPACE_DATE);
        }
    }

    @OnClick(R.id.bt_cancel)
    public void cancelChoose() {
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_date, container, false);
        ButterKnife.bind(this, view);
        setupView();
        return view;
    }

    private void setupView() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based while the picker takes a one-based month, so March,
        // reported as 2, is passed as 3.
        mDatePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        mDatePicker.setMode(DPMode.SINGLE);
        mDatePicker.setVerScrollEnable(false);
        mDatePicker.setTodayDisplay(false);
        mDatePicker.setDPDecor(new DPDecor() {

            // Paints a 15dp circle in the accent colour behind each decorated date. The stroke
            // width is saved first and put back at the end because the Paint is handed in by the
            // picker. A date with no map entry is drawn with whatever style the paint already has.
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String data) {
                super.drawDecorBG(canvas, rect, paint, data);
                paint.setColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
                float strokeWidth = paint.getStrokeWidth();
                paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1.0f));

                // type 2 draws a ring, type 1 a filled circle
                if (mSpaceDate.get(data)!=null) {
                    int type = mSpaceDate.get(data).getType();
                    if (type == SpaceDate.SpaceTime.TYPE_NO_COURSE) {
                        paint.setStyle(Paint.Style.STROKE);
                    } else if (type == SpaceDate.SpaceTime.TYPE_HAS_COURSE) {
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    }
                }

                canvas.drawCircle(rect.centerX(), rect.centerY(), DensityUtil.dip2px(getContext(), 15.0f), paint);
                paint.setStrokeWidth(strokeWidth);
            }
        });

        mDatePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            // Formats the picked day with DateTimeUtils.formatAsYYYYMMDD, so that output must
            // match the string form of the map keys. It then reports the entry, the date string
            // and a flag. A date missing from the map is reported with a null SpaceTime and false,
            // so listeners must accept null.
            @Override
            public void onDatePicked(int centerYear, int centerMonth, int dayOfMonth) {
                if (mSpaceDate == null || mListener == null) return;

                String date = DateTimeUtils.formatAsYYYYMMDD(centerYear, centerMonth, dayOfMonth);
                if (!mSpaceDate.containsKey(date)){
                    mListener.onDateChoose(mSpaceDate.get(date),date,false);
                    return;
                }
                int type=mSpaceDate.get(date).getType();
                // Only TYPE_NO_COURSE counts as having a record.
                if (type == SpaceDate.SpaceTime.TYPE_NO_COURSE) {
                    mListener.onDateChoose(mSpaceDate.get(date),date,true);
                }else {
                    mListener.onDateChoose(mSpaceDate.get(date),date,false);
                }
            }
        });

        // Dates passed in are applied at once; otherwise the decor appears only after the request
        // returns, and an earlier picker's dates are dropped until then.
        if (mSpaceDate != null) {
            // Copies the keys into a list because setDecorBG takes a list.
            ArrayList<String> spaceDate = new ArrayList<>(mSpaceDate.keySet());
            DPCManager.getInstance().setDecorBG(spaceDate);
        } else {
            DPCManager.getInstance().clearCache();
            loadSpaceDate();
        }
    }

    /**
     * Fetches dates for the id stored under "default_baby_id" and rebuilds mSpaceDate from the
     * response's current list, then its next list. If a date appears in both lists, the next entry
     * wins because HashMap.put replaces the earlier value. Errors go to ExceptionHandler and leave
     * mSpaceDate unchanged.
     */
    private void loadSpaceDate() {
        Subscription subscription = ParentHttpMethods.getInstance()
                .getSpaceDate(SharePreferencesHelper.get("default_baby_id"))
                .subscribe(new Action1<SpaceDate>() {
                    @Override
                    public void call(SpaceDate spaceDate) {
                        // A fresh map per response keeps dates from an earlier response from
                        // surviving.
                        mSpaceDate = new HashMap<>();
                        for (SpaceDate.SpaceTime current : spaceDate.getCurrent()) {
                            mSpaceDate.put(current.getDate(), current);
                        }
                        for (SpaceDate.SpaceTime next : spaceDate.getNext()) {
                            mSpaceDate.put(next.getDate(), next);
                        }

                        ArrayList<String> key = new ArrayList<>(mSpaceDate.keySet());
                        DPCManager.getInstance().setDecorBG(key);
                        // Sets the manager's rebuild flag after the decor list has been replaced.
                        DPCManager.getInstance().setRebuild(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        // Registered so that onDestroy can cancel it.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach with a RuntimeException, not
        // later at the first tap.
        if (context instanceof OnDateChooseListener) {
            mListener = (OnDateChooseListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDateChooseListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Receives each tap; hasRecord is true only when the date has an entry whose type is
     * TYPE_NO_COURSE.
     */
    public interface OnDateChooseListener {
        void onDateChoose(SpaceDate.SpaceTime spaceTime,String date,boolean hasRecord);
    }
}
