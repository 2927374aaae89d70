/*
 * Shows a course's progress as five steps with the tutor's profile, and lets a parent cancel the
 * course through two dialogs. newInstance packs the tutor, the list of reached states and the
 * course id into the arguments, and onCreate reads them back into fields. onCreateView binds the
 * views with ButterKnife, then initView fills the step rows and the tutor card from those fields.
 * The cancel button opens a confirmation dialog. Its positive button opens a reason dialog, whose
 * OK button sends the cancel request with the chosen reason while a progress dialog blocks the
 * screen.
 */
package com.branonor.ppme.app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.CourseState;
import com.branonor.ppme.app.bean.parent.TeacherInfo;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.OnFooterClickListener;
import com.branonor.ppme.app.widget.ThemeDialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CourseStateFragment extends Fragment
{

    private static final String ARG_COURSE_STATE = "state";
    private static final String ARG_TEACHER_INFO = "info";
    private static final String ARG_COURSE_ID = "course_id";
    /**
     * Step labels by position. initView pairs index i with mStateViews[i], so this order must
     * match the five step views.
     */
    public static final String[] COURSE_STATE = {"预约课程", "课程开始", "课程结束", "导师来信", "课程完成"};
    /**
     * Reason texts are picked by the position of the checked radio button in the reason dialog, so
     * the layout's buttons must follow this order.
     */
    public static final String[] CANCEL_REASON = {"宝宝生病了", "该时间段有其他安排", "其他"};

    /**
     * Step numbers are 1-based counts of reached states. setState uses state - 1 as the index into
     * mStateViews.
     */
    public static final int STATE_SUBSCRIBE = 1;
    public static final int STATE_START = 2;
    public static final int STATE_END = 3;
    public static final int STATE_REPLY = 4;
    public static final int STATE_COMPLETE = 5;

    @BindView(R.id.iv_avatar) SimpleDraweeView mAvatarView;
    @BindView(R.id.tv_name) TextView mNameView;
    @BindView(R.id.rating_bar) RatingBar mRatingBar;
    @BindView(R.id.tv_rating_score) TextView mScoreView;
    @BindView(R.id.tv_tutor_intro) TextView mTutorIntroView;
    @BindView(R.id.bt_cancel) Button mCancelButton;
    @BindView(R.id.view_divider) View mDividerView;
    @BindView(R.id.layout_tutor_info) View mTutorInfoLayout;
    @BindView(R.id.layout_tutor_intro) View mTutorIntroLayout;

    private TeacherInfo mTeacherInfo;
    private List<CourseState> mCourseStates;
    /**
     * Stays 0 until setState accepts a count from 1 to 4.
     */
    private int mCurrentState = 0;
    private View[] mStateViews;
    private ProgressDialog mProgressDialog;
    private String mCourseId;
    /**
     * Built once per fragment and given to every reason dialog as its content.
     */
    private ViewHolder mCancelReasonViewHolder;

    /**
     * Arguments go through a Bundle so the platform can rebuild the fragment with the same data.
     * The states list is an ArrayList because the Bundle stores it as a Serializable.
     */
    public static CourseStateFragment newInstance(TeacherInfo teacherInfo, ArrayList<CourseState> states,
                                                  String courseId)
    {
        CourseStateFragment fragment = new CourseStateFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_TEACHER_INFO, teacherInfo);
        args.putSerializable(ARG_COURSE_STATE, states);
        args.putString(ARG_COURSE_ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no arguments all three fields stay null. initView then skips the step rows and
        // hides the tutor sections.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            mTeacherInfo = (TeacherInfo) bundle.getSerializable(ARG_TEACHER_INFO);
            // Unchecked cast back to the list stored by newInstance.
            mCourseStates = (List<CourseState>) bundle.getSerializable(ARG_COURSE_STATE);
            mCourseId = bundle.getString(ARG_COURSE_ID);
        }
        mCancelReasonViewHolder = new ViewHolder(R.layout.dialog_cancel_reason);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_course_state, container, false);
        // Binding must come first, because initView reads the @BindView fields, which stay null
        // until bind runs.
        ButterKnife.bind(this, rootView);

        initView(rootView);

        return rootView;
    }

    private void initView(View view)
    {
        // The number of received states marks how far the course has got. Each received state
        // fills one row with its date, in order, and rows past that number get a label with no
        // time.
        if (mCourseStates != null)
        {
            mStateViews = new View[5];
            mStateViews[0] = view.findViewById(R.id.state_appointment);
            mStateViews[1] = view.findViewById(R.id.state_begin);
            mStateViews[2] = view.findViewById(R.id.state_end);
            mStateViews[3] = view.findViewById(R.id.state_tutor_message);
            mStateViews[4] = view.findViewById(R.id.state_finish);

            for (int i = 0; i < 5; i++)
            {
                if (i < mCourseStates.size())
                {
                    CourseState state = mCourseStates.get(i);
                    initStateItem(mStateViews[i], COURSE_STATE[i], state.getDate());
                }
                else
                {
                    initStateItem(mStateViews[i], COURSE_STATE[i], null);
                }
            }
            // For example, with 2 states rows 0 and 1 show their dates and rows 2 to 4 show only
            // labels. setState(2) then selects row 1 and reveals the cancel button. A list longer
            // than five still fills only the five rows.
            setState(mCourseStates.size());
        }

        if (mTeacherInfo != null)
        {
            mAvatarView.setImageURI(mTeacherInfo.getHeadImg());
            mNameView.setText(mTeacherInfo.getName());
            mRatingBar.setRating(mTeacherInfo.getScore());
            // The same score drives both the star bar and the numeric label.
            mScoreView.setText(String.valueOf(mTeacherInfo.getScore()));

            mTutorIntroView.setText(mTeacherInfo.getText());
        }
        else
        {
            // Without tutor data, both the profile card and the intro block are hidden rather than
            // left empty.
            mTutorInfoLayout.setVisibility(View.GONE);
            mTutorIntroLayout.setVisibility(View.GONE);
        }
    }

    private void setState(int state)
    {
        // Only counts 1 to 4 take effect. Any other count leaves every row unselected and the
        // button visibility untouched. Only the row for the latest step is selected, not the rows
        // before it.
        if (state >= STATE_SUBSCRIBE && state < STATE_COMPLETE)
        {
            mStateViews[state - 1].setSelected(true);
            mCurrentState = state;
            // Cancelling is offered only while the course is booked or has just started. Later
            // steps never make the button visible here.
            if (state == STATE_SUBSCRIBE || state == STATE_START)
            {
                mCancelButton.setVisibility(View.VISIBLE);
                mDividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each step view holds its own state_name and state_time children. A null time leaves the time
     * text empty.
     */
    private void initStateItem(View view, String name, String time)
    {
        TextView mName = (TextView) view.findViewById(R.id.state_name);
        TextView mTime = (TextView) view.findViewById(R.id.state_time);
        mName.setText(name);
        mTime.setText(time);
    }

    /**
     * The negative button only dismisses. The positive button dismisses and opens the reason
     * dialog, so nothing is sent to the server from here.
     */
    @OnClick(R.id.bt_cancel)
    public void showCancelCourseDialog()
    {
        FloatDialog cancelDialog = ThemeDialogHelper.newInstance(getContext())
                                                    .setHeaderString(R.string.hint)
                                                    .setContentString(R.string.cancel_course_tips1)
                                                    .setPositiveButton("旷课", new OnFooterClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(FloatDialog dialog, View view)
                                                        {
                                                            dialog.dismiss();
                                                            showCancelReasonDialog();
                                                        }
                                                    })
                                                    .setNegativeButton("开玩笑的，不旷课", new OnFooterClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(FloatDialog dialog, View view)
                                                        {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .toDialogPlusBuilder()
                                                    .create();
        cancelDialog.show(getFragmentManager());
    }

    private void showCancelReasonDialog()
    {
        FloatDialog cancelReasonDialog = ThemeDialogHelper.newInstance(getContext())
                                                          .setHeaderString("您为什么要取消课程？")
                                                          .setSingleButton(android.R.string.ok, new OnFooterClickListener()
                                                          {
                                                              @Override
                                                              public void onClick(FloatDialog dialog, View view)
                                                              {
                                                                  // The radio group lives inside the shared content
                                                                  // holder. indexOfChild turns the checked button's id
                                                                  // into its position among the group's children.
                                                                  RadioGroup group = (RadioGroup) dialog.getHolderView().findViewById(R.id.layout_radio);
                                                                  cancelCourse(group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())));
                                                                  dialog.dismiss();
                                                              }
                                                          })
                                                          .toDialogPlusBuilder()
                                                          .setPadding(100,0,100,0)
                                                          .setContentHolder(mCancelReasonViewHolder)
                                                          .create();
        cancelReasonDialog.show(getFragmentManager());
    }

    private void cancelCourse(int checkedIndex)
    {
        // Created on first use and reused for later requests. It is made non-cancelable so the
        // user cannot close it while the request runs; both callbacks below dismiss it.
        if (mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage("请稍后");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
        String reason = null;
        // -1 is the index when no button is checked. In that case the reason is sent as null.
        if (checkedIndex != -1)
        {
            reason = CANCEL_REASON[checkedIndex];
        }
        // The request carries the stored default baby id, this fragment's course id, and the
        // reason text or null. Only success shows a toast, and errors go to ExceptionHandler.
        // Neither path changes the step display.
        ParentHttpMethods.getInstance()
                         .cancelCourse(SharePreferencesHelper.get("default_baby_id"),
                                       mCourseId, reason)
                         .subscribe(new Action1<Void>()
                         {
                             @Override
                             public void call(Void aVoid)
                             {
                                 ToastUtils.showToast(getContext(), "取消预约成功", Toast.LENGTH_SHORT);
                                 mProgressDialog.dismiss();
                             }
                         }, new Action1<Throwable>()
                         {
                             @Override
                             public void call(Throwable throwable)
                             {
                                 ExceptionHandler.handle(throwable);
                                 mProgressDialog.dismiss();
                             }
                         });
    }

}
