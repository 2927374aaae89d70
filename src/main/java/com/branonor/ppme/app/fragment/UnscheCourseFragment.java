/*
 * Shows one course as a card built from the Course passed in the arguments: its icon, its title
 * and its type label. Tapping the card opens CourseActivity for that course. The views are bound
 * in onCreateView and unbound in onDestroyView.
 */
package com.branonor.ppme.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.ui.parent.CourseActivity;

/**
 * Use the {@link UnscheCourseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UnscheCourseFragment extends Fragment {
    private static final String TAG = "UnscheCourseFragment";
    private static final String ARG_COURSE = "course";
    @BindView(R.id.iv_image)
    SimpleDraweeView mImageView;
    @BindView(R.id.tv_course_name)
    TextView mCourseNameTextView;
    @BindView(R.id.tv_type)
    TextView mTypeTextView;
    private Course mCourse;
    /**
     * Filled in onCreate from R.array.course_type and indexed by course type minus one.
     */
    private String[] mTypeStrings;
    private Unbinder mUnbinder;

    public static UnscheCourseFragment newInstance(Course course) {
        UnscheCourseFragment fragment = new UnscheCourseFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_COURSE, course);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mCourse stays null when the fragment has no arguments. setupView then leaves the
            // views as the layout defines them.
            mCourse = (Course) getArguments().getSerializable(ARG_COURSE);
        }
        mTypeStrings = getResources().getStringArray(R.array.course_type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_unsche_course, container, false);
        // The Unbinder is kept so onDestroyView can release the view references.
        mUnbinder = ButterKnife.bind(this, view);
        setupView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void setupView() {
        if (mCourse != null) {
            mImageView.setImageURI(mCourse.getCourseIcon());
            mCourseNameTextView.setText(mCourse.getTitle());
            // Only types 1 to 3 have a label. For example, type 2 reads mTypeStrings[1]. Any other
            // value hides the label with INVISIBLE, which keeps its space in the layout, and logs
            // an error.
            if (mCourse.getCourseType() <= 3 && mCourse.getCourseType() > 0) {
                String type = mTypeStrings[mCourse.getCourseType() - 1];
                mTypeTextView.setText(type);
            } else {
                mTypeTextView.setVisibility(View.INVISIBLE);
                Log.e(TAG, "课程类型错误~");
            }
        }
    }

    @OnClick(R.id.card)
    public void goDetail() {
        Intent intent = new Intent(getContext(), CourseActivity.class);
        // Passes the same Course object received in the arguments, which is null if none was
        // given.
        intent.putExtra("course", mCourse);
        startActivity(intent);
    }

}
