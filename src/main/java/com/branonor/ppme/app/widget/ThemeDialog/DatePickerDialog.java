/*
 * Builds year, month and day NumberPickers, lays them side by side, and shows them as the content
 * of a FloatDialog from ThemeDialogHelper. Changing year or month recomputes the length of that
 * month and narrows the day picker to it. OK hands the wheels' values to the DateCommitListener,
 * converting the month back to Calendar's zero-based form, then dismisses.
 */
package com.branonor.ppme.app.widget.ThemeDialog;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.branonor.ppme.app.util.ThemeDialogHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year / month / day wheels in a FloatDialog; OK reports the picked date, Cancel only closes.
 */
public class DatePickerDialog {
    /**
     * Year range used when the caller passes null for minYear or maxYear.
     */
    private static final int DEFAULT_MIN_YEAR = 1900;
    private static final int DEFAULT_MAX_YEAR = 2100;

    private Context mContext;
    private LinearLayout mLayout;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    private DateCommitListener mListener;

    /**
     * @param month   zero-based, as in Calendar
     * @param minYear first year offered, null for 1900
     * @param maxYear last year offered, null for 2100
     */
    public DatePickerDialog(Context context, int year, int month, int day, Integer minYear, Integer maxYear,
                            DateCommitListener listener) {
        mContext = context;
        mListener = listener;
        mYearPicker = newPicker(minYear == null ? DEFAULT_MIN_YEAR : minYear,
                maxYear == null ? DEFAULT_MAX_YEAR : maxYear, year);
        // Shown one-based, e.g. Calendar month 0 (January) appears as 1.
        mMonthPicker = newPicker(1, 12, month + 1);
        // Starts at 1..31; updateDayRange right after narrows the maximum to the real month length
        // before the dialog is shown.
        mDayPicker = newPicker(1, 31, day);
        updateDayRange();
        // The day picker gets no listener, since its own changes never affect the range.
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        mYearPicker.setOnValueChangedListener(onChange);
        mMonthPicker.setOnValueChangedListener(onChange);

        mLayout = new LinearLayout(context);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.addView(mYearPicker);
        mLayout.addView(mMonthPicker);
        mLayout.addView(mDayPicker);
    }

    /**
     * View.GONE leaves only year and month to pick; the day reported is then the one passed in.
     */
    public void setDayVisibility(int visibility) {
        mDayPicker.setVisibility(visibility);
    }

    public void show(FragmentManager manager) {
        ThemeDialogHelper.newInstance(mContext)
                .setPositiveButton(android.R.string.ok, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        // mListener is called with no null check, so the constructor needs a
                        // listener. Picking 2016 / 2 / 29 reports (2016, 1, 29).
                        mListener.onDateCommit(mYearPicker.getValue(), mMonthPicker.getValue() - 1,
                                mDayPicker.getValue());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .toDialogPlusBuilder()
                .setContentHolder(new ViewHolder(mLayout))
                .create()
                .show(manager);
    }

    private NumberPicker newPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Blocks focus on the picker's inner text field, so values change only by scrolling and no
        // soft keyboard opens.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * Keeps the day within the picked month, e.g. at most 29 in February 2016.
     */
    private void updateDayRange() {
        // Day 1 of the picked month; getActualMaximum then gives that month's length, e.g. 29 for
        // 2016/2 and 28 for 2015/2.
        Calendar calendar = new GregorianCalendar(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        // NumberPicker lowers its current value when it exceeds the new maximum, so day 31 becomes
        // 30 on switching to April and stays 30 when the maximum later rises again.
        mDayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public interface DateCommitListener {
        void onDateCommit(int year, int month, int day);
    }
}
