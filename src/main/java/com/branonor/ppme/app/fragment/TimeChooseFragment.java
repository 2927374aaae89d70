/*
 * Lets a parent pick one of the free time ranges for a given date and book a course into it, then
 * walks through confirmation, a success notice and, for some courses, a guest-details dialog. The
 * course and the date with its ranges arrive as serialized arguments. onCreate reads them and
 * builds the presenter with this fragment as its TimeChooseView, and setupView fills the list, the
 * date label and the course header. A row tap stores the chosen range, which confirmOrder passes
 * to the presenter. The presenter answers through the view callbacks here, which open the next
 * dialog or tell the host through OnMakeAppSuccessListener that the flow is done. mDateCalendar
 * and mTimeRangeSplit, set up in setupView and by the row tap, feed the text of both dialogs.
 */
package com.branonor.ppme.app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.TimeRangeChooseAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.bean.parent.SpaceDate;
import com.branonor.ppme.app.presenter.parent.TimeChoosePresenter;
import com.branonor.ppme.app.presenter.parent.TimeChoosePresenterImpl;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.view.parent.TimeChooseView;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.OnFooterClickListener;
import com.branonor.ppme.app.widget.ThemeDialog.ViewHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.subscriptions.CompositeSubscription;

public class TimeChooseFragment extends Fragment implements TimeChooseView {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_ok)
    Button mOkButton;
    @BindView(R.id.tv_date)
    TextView mDateView;
    @BindView(R.id.iv_image)
    SimpleDraweeView mImageView;
    @BindView(R.id.tv_course_index)
    TextView mCourseIndexView;
    @BindView(R.id.tv_course_name)
    TextView mCourseNameTextView;

    /**
     * Created in onCreate with this fragment as its view; its requests report back through the
     * TimeChooseView methods below.
     */
    private TimeChoosePresenter mPresenter;
    private Course mCourse;
    /**
     * The chosen date and its bookable ranges; getDate() is expected in yyyy-MM-dd form, because
     * setupView parses it with that pattern.
     */
    private SpaceDate.SpaceTime mSpaceTime;

    private static final String ARG_COURSE = "course";
    private static final String ARG_SPACE_TIME = "space_time";
    public static final String TIME_1 = "10:00-11:30";
    public static final String TIME_2 = "15:00-16:30";
    public static final String TIME_3 = "17:00-18:30";
    public static final String TIME_4 = "19:00-20:30";

    /**
     * Set only by a row tap and null until then; it is sent to the presenter exactly as listed, in
     * a form such as "15:00-16:30".
     */
    private String mSelectTimeRange;
    private ArrayList<String> mAllTimeRange;
    /**
     * mSelectTimeRange split on "-", so "15:00-16:30" gives {"15:00", "16:30"}; the dialogs read
     * index 0 and, for confirmation, index 1.
     */
    private String[] mTimeRangeSplit;
    private ProgressDialog mProgressDialog;
    private OnMakeAppSuccessListener mListener;
    /**
     * The date of mSpaceTime, parsed in setupView; its month, day and weekday fill the text of
     * both dialogs.
     */
    private Calendar mDateCalendar;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from 1 for Sunday to 7
     * for Saturday.
     */
    private String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四",
            "星期五", "星期六"};

    /**
     * Shared set behind getCompositeSubscription; whatever is added to it is cancelled together in
     * onDestroy.
     */
    private CompositeSubscription mCompositeSubscription;

    public TimeChooseFragment() {
    }

    /**
     * Both objects are stored with putSerializable, so Course and SpaceDate.SpaceTime must be
     * Serializable; fragment arguments are kept when the fragment is recreated.
     */
    public static TimeChooseFragment newInstance(Course course, SpaceDate.SpaceTime spaceTime) {
        TimeChooseFragment fragment = new TimeChooseFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_COURSE, course);
        args.putSerializable(ARG_SPACE_TIME, spaceTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mCourse = (Course) getArguments().getSerializable(ARG_COURSE);
            mSpaceTime = (SpaceDate.SpaceTime) getArguments().getSerializable(ARG_SPACE_TIME);
        }

        // Made here rather than in onCreateView, so both live as long as the fragment and not just
        // its view.
        mCompositeSubscription = new CompositeSubscription();
        mPresenter = new TimeChoosePresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_time, container, false);
        // Binding has to come before setupView, which writes to the bound views.
        ButterKnife.bind(this, view);

        setupView();

        return view;
    }

    /**
     * Asks for confirmation before booking; only the positive button sends the order id, status,
     * date string and chosen range. It expects a row to have been tapped, since the same tap that
     * enables the button also sets mSelectTimeRange and mTimeRangeSplit.
     */
    @OnClick(R.id.bt_ok)
    public void confirmOrder() {

        // Calendar months are zero-based, hence the +1 in the text: MONTH 6 is shown as 7. A
        // Wednesday has DAY_OF_WEEK 4, which picks weekDays[3].
        ThemeDialogHelper.newInstance(getContext())
                .setHeaderString("提示")
                .setPositiveButton(android.R.string.ok, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        // The date sent is the raw string from mSpaceTime, not mDateCalendar, so a
                        // failed parse in setupView does not change what is booked.
                        mPresenter.makeAppointment(
                                mCourse.getOrderId(),
                                mCourse.getStatus(),
                                mSpaceTime.getDate(),
                                mSelectTimeRange);

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setContentString(getString(R.string.make_appointment_tips_format, mDateCalendar.get(Calendar.MONTH) + 1,
                        mDateCalendar.get(Calendar.DATE), weekDays[mDateCalendar.get(Calendar.DAY_OF_WEEK) - 1],
                        mTimeRangeSplit[0], mTimeRangeSplit[1]))
                .toDialogPlusBuilder()
                .create()
                .show(getFragmentManager());
    }

    /**
     * Opened by onMakeAppointmentSuccess. Its message uses only the start of the range,
     * mTimeRangeSplit[0]. Its single button either chains to the guest dialog or ends the flow
     * through the listener.
     */
    private void showSuccessDialog(){
        ThemeDialogHelper.newInstance(getContext())
                .setHeaderString("预约成功")
                .setSingleButton(android.R.string.ok, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        dialog.dismiss();
                        // Course type 2 asks for the guest's details before finishing
                        if (mCourse.getCourseType() == 2)
                            showInviteDialog();
                        else
                            mListener.onMakeAppSuccess();
                    }
                })
                .setContentString(getString(R.string.take_off_course_tips_format, mDateCalendar.get(Calendar.MONTH) + 1,
                        mDateCalendar.get(Calendar.DATE), weekDays[mDateCalendar.get(Calendar.DAY_OF_WEEK) - 1],
                        mTimeRangeSplit[0]))
                .toDialogPlusBuilder()
                .create()
                .show(getFragmentManager());
    }

    /**
     * Collects the guest's details for the order. Cancel still finishes the flow through the
     * listener. Confirm finishes only once onSendInviteInfoSuccess fires; a failure asks again.
     */
    private void showInviteDialog() {
        ThemeDialogHelper.newInstance(getContext())
                .setHeaderString("小客人信息")
                .setPositiveButton(android.R.string.ok, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        dialog.dismiss();

                        // These fields come from the dialog_invite layout set as the content
                        // holder below; their text goes out as plain strings, so an empty field is
                        // sent as an empty string.
                        TextView nameView = (TextView) dialog.getHolderView().findViewById(R.id.tv_name);
                        TextView nicknameView = (TextView) dialog.getHolderView().findViewById(R.id.tv_nickname);
                        TextView ageView = (TextView) dialog.getHolderView().findViewById(R.id.tv_age);
                        TextView phoneView = (TextView) dialog.getHolderView().findViewById(R.id.tv_contact_way);
                        SwitchCompat switchCompat = (SwitchCompat) dialog.getHolderView().findViewById(R.id.switch_sex);

                        // The switch is sent as 1 when checked and 0 otherwise.
                        mPresenter.inviteBaby(
                                mCourse.getOrderId(),
                                nameView.getText().toString(),
                                nicknameView.getText().toString(),
                                ageView.getText().toString(),
                                phoneView.getText().toString(),
                                switchCompat.isChecked() ? 1 : 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new OnFooterClickListener() {
                    @Override
                    public void onClick(FloatDialog dialog, View view) {
                        dialog.dismiss();
                        mListener.onMakeAppSuccess();
                    }
                })
                .toDialogPlusBuilder()
                .setContentHolder(new ViewHolder(R.layout.dialog_invite))
                .create()
                .show(getFragmentManager());
    }

    /**
     * Runs on every onCreateView, so the list, the adapter and mDateCalendar are rebuilt from
     * mSpaceTime each time the view is recreated.
     */
    private void setupView() {
        mAllTimeRange = new ArrayList<>();

        // Keeps the display string of each SpaceDate.Times in order, so a position in this list
        // matches the adapter position that the click handler receives.
        for (SpaceDate.Times spaceTime : mSpaceTime.getTimes())
            mAllTimeRange.add(spaceTime.getSpaceTime());

        TimeRangeChooseAdapter adapter = new TimeRangeChooseAdapter(R.layout.item_time_range);
        adapter.setData(mAllTimeRange);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        adapter.setOuterClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Each tap replaces the previous choice, and picking a row is what enables
                // confirmation.
                mOkButton.setEnabled(true);
                mSelectTimeRange = mAllTimeRange.get(position);
                mTimeRangeSplit = mSelectTimeRange.split("-");
            }
        });

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The calendar is created before parsing, so if parse throws it keeps the current
            // time, the dialogs show that instead, and the date label keeps its layout text.
            mDateCalendar = Calendar.getInstance();
            Date date = dateFormat.parse(mSpaceTime.getDate());
            mDateCalendar.setTime(date);

            // Shows the year, the month made 1-based and the day of the month.
            mDateView.setText(getString(R.string.date_format, mDateCalendar.get(Calendar.YEAR),
                    mDateCalendar.get(Calendar.MONTH) + 1,
                    mDateCalendar.get(Calendar.DATE)));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        mImageView.setImageURI(mCourse.getCourseIcon());
        mCourseIndexView.setText(getString(R.string.course_index_format, mCourse.getIndex()));
        mCourseNameTextView.setText(mCourse.getTitle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels every request still held in the shared set, so none of them reports back to a
        // destroyed fragment.
        mCompositeSubscription.unsubscribe();
        // The cancelled request can no longer hide its progress dialog.
        hideProgress();
    }

    @Override
    public void showProgress() {
        // Created on first use and then reused; it is not cancelable, so it stays up until
        // hideProgress dismisses it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage("请稍后...");
            mProgressDialog.setCancelable(false);
        }

        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress has never run.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();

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
    public void onMakeAppointmentSuccess(String orderId) {
        showSuccessDialog();
    }

    @Override
    public void onSendInviteInfoSuccess() {
        mListener.onMakeAppSuccess();
    }

    @Override
    public void onSendInviteInfoFail() {
        // The booking stands; the guest's details can be sent again, or skipped with cancel.
        showInviteDialog();
    }

    /**
     * Implemented by the host, as onAttach enforces. It is called when the booking flow ends,
     * whether or not guest details were sent.
     */
    public interface OnMakeAppSuccessListener{
        void onMakeAppSuccess();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time if the host does not implement the listener, instead of failing
        // later on the first callback.
        if (!(context instanceof OnMakeAppSuccessListener))
            throw new RuntimeException(context.toString() +
                    " must implement OnDateChooseListener");

        mListener = (OnMakeAppSuccessListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment no longer holds the detached activity.
        mListener = null;
    }
}
