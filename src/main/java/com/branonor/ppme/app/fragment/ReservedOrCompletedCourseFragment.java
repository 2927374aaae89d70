/*
 * Shows one course as a card: its appointment date with weekday, time, index, title and icon, plus
 * a button that opens CourseActivity for that course. The Course arrives serialized in the
 * arguments and is read in onCreate. In onCreateView it decides which of two layouts to inflate.
 * Both layouts are bound to the same fields, so each must contain every bound id, and setupView
 * fills them right after binding.
 */
package com.branonor.ppme.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.ui.parent.CourseActivity;
import com.branonor.ppme.app.ui.parent.MainActivity;
import com.branonor.ppme.app.util.DateTimeUtils;

import java.util.Calendar;

/**
 * A simple {@link Fragment} subclass.
 */
public class ReservedOrCompletedCourseFragment extends Fragment {

    /**
     * Bundle key for the serialized Course.
     */
    private static final String ARG_COURSE = "course";
    private Course mCourse;
    @BindView(R.id.tv_date) TextView mDateView;
    @BindView(R.id.tv_time) TextView mTimeView;
    @BindView(R.id.iv_image) SimpleDraweeView mImageView;
    @BindView(R.id.tv_course_index) TextView mCourseIndexView;
    @BindView(R.id.tv_course_name) TextView mCourseNameTextView;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so the first entry is Sunday, which matches
     * DAY_OF_WEEK's Sunday value of 1.
     */
    private String[] weekDays = { "星期日", "星期一", "星期二",
            "星期三", "星期四", "星期五", "星期六" };
    /**
     * Rebuilt on each setupView call.
     */
    private Calendar mCalendar;

    public ReservedOrCompletedCourseFragment() {
        // Required empty public constructor
    }

    public static ReservedOrCompletedCourseFragment newInstance(Course course) {
        ReservedOrCompletedCourseFragment fragment = new ReservedOrCompletedCourseFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_COURSE, course);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments the course stays null.
            mCourse = (Course) getArguments().getSerializable(ARG_COURSE);
        }
    }

    @OnClick(R.id.bt_detail)
    public void goDetail() {
        Intent intent = new Intent(getContext(), CourseActivity.class);
        // Passes the same Course on as the "course" extra.
        intent.putExtra("course", mCourse);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // status 6 marks a completed course
        if (mCourse.getStatus() == MainActivity.STATUS_COMPLETED) {
            view = inflater.inflate(R.layout.fragment_completed_course, container, false);
            ButterKnife.bind(this, view);
            setupView();
        } else {
            view = inflater.inflate(R.layout.fragment_reserved_course, container, false);
            ButterKnife.bind(this, view);
            setupView();
        }
        return view;
    }

    /**
     * Does nothing if no course was supplied.
     */
    private void setupView() {
        if (mCourse != null) {
            mCalendar = Calendar.getInstance();
            // Without an appointment, the calendar keeps the current date and time, so the card
            // shows the present moment.
            if (mCourse.getCourseAppoint() != null)
                mCalendar.setTime(mCourse.getCourseAppoint());
            // MONTH is zero-based, hence the +1. For example, an appointment on a Sunday in March
            // gives month 3 and DAY_OF_WEEK 1, which selects weekDays[0].
            mDateView.setText(getString(R.string.simple_date_and_week_format,
                    mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DATE),
                    weekDays[mCalendar.get(Calendar.DAY_OF_WEEK) - 1]));
            mTimeView.setText(DateTimeUtils.adjustTime(mCalendar.getTime()));
            mCourseIndexView.setText(getString(R.string.course_index_format, mCourse.getIndex()));
            mCourseNameTextView.setText(mCourse.getTitle());
            mImageView.setImageURI(mCourse.getCourseIcon());
        }
    }
}
