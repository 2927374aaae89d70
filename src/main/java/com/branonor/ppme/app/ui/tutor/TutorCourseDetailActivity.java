/*
 * Shows the details of one tutor course, chosen by the "date" and "time" intent extras.
 * initVariables stores these extras and creates a TutorStateAdapter. setupView attaches the
 * adapter to the RecyclerView and requests a TutorCourseDetail from TutorHttpMethods. On success,
 * the status list and order id go to the adapter, the scroll view returns to the top, and setup
 * fills the other views. Errors go to ExceptionHandler.
 */
package com.branonor.ppme.app.ui.tutor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.TutorStateAdapter;
import com.branonor.ppme.app.bean.tutor.TutorCourseDetail;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.widget.RevScrollView;

import rx.Subscription;
import rx.functions.Action1;

public class TutorCourseDetailActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView mStateRecyclerView;
    @BindView(R.id.scroll_view)
    RevScrollView mRevScrollView;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatarView;
    @BindView(R.id.iv_sex)
    ImageView mSexView;
    @BindView(R.id.tv_age)
    TextView mAgeView;
    @BindView(R.id.tv_nickname)
    TextView mNickNameView;
    @BindView(R.id.tv_name)
    TextView mNameView;
    @BindView(R.id.tv_home_address)
    TextView mAddrView;
    @BindView(R.id.tv_date)
    TextView mDateView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_plan)
    TextView mPlanView;
    @BindView(R.id.tv_course_theme)
    TextView mThemeView;
    @BindView(R.id.tv_course_attr)
    TextView mAttrView;
    @BindView(R.id.tv_title)
    TextView mTitleView;

    /**
     * Indexed by course type minus one, so type 1 selects index 0 and type 3 selects index 2.
     */
    public static final String[] COURSE_TYPE = { "测评课", "互动课", "普通课" };

    private TutorStateAdapter mStateAdapter;
    /**
     * mDate and mTime are passed to getCourseDetail as read and are not checked; each is null if
     * its extra is missing.
     */
    private String mDate;
    private String mTime;
    /**
     * Set only by the success callback; setup reads it, so setup must not run before a result
     * arrives.
     */
    private TutorCourseDetail mCourseDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor_course_detail;
    }

    @Override
    protected void initVariables() {
        mDate = getIntent().getStringExtra("date");
        mTime = getIntent().getStringExtra("time");

        // Built here because setupView attaches it to the RecyclerView. It receives the same
        // subscription container and fragment manager as the activity.
        mStateAdapter = new TutorStateAdapter(mCompositeSubscription, getSupportFragmentManager());
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Uses a vertical, non-reversed list for the course status entries.
        mStateRecyclerView.setLayoutManager(new LinearLayoutManager(TutorCourseDetailActivity.this,
                LinearLayoutManager.VERTICAL, false));
        mStateRecyclerView.setAdapter(mStateAdapter);

        Subscription s = TutorHttpMethods.getInstance().getCourseDetail(mDate, mTime)
                .subscribe(new Action1<TutorCourseDetail>() {
                    @Override
                    public void call(TutorCourseDetail detail) {
                        mCourseDetail = detail;
                        // The adapter gets both the status list and the order id before any other
                        // view is filled.
                        mStateAdapter.setData(mCourseDetail.getCourseStatusList());
                        mStateAdapter.setOrderId(mCourseDetail.getOrderId());
                        // Scrolls back to the top once the new status list is in place.
                        mRevScrollView.scrollTo(0, 0);
                        setup();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        ExceptionHandler.handle(t);
                    }
                });
        mCompositeSubscription.add(s);
    }

    private void setup() {
        mAvatarView.setImageURI(mCourseDetail.getBabyImg());
        mAddrView.setText(mCourseDetail.getAddr());
        mAgeView.setText(mCourseDetail.getBabyBirth());
        // Only types 1 to 3 have a label. For example, type 2 selects COURSE_TYPE[1]. Types 0 and
        // 4 fail the check, which prevents an out-of-range index, and they leave mAttrView
        // unchanged.
        if (mCourseDetail.getCourseType() > 0 && mCourseDetail.getCourseType() < 4) {
            mAttrView.setText(COURSE_TYPE[mCourseDetail.getCourseType() - 1]);
        }
        mDateView.setText(mCourseDetail.getDate());
        mTimeView.setText(mCourseDetail.getTime());
        mNickNameView.setText(mCourseDetail.getBabyNickName());
        mNameView.setText(mCourseDetail.getBabyName());
        mPlanView.setText(mCourseDetail.getRealName());
        // The sex value becomes the drawable's level. The levels of the drawable in the layout
        // decide which image each value shows.
        mSexView.setImageLevel(mCourseDetail.getBabySex());
        mThemeView.setText(mCourseDetail.getCourseName());
        // The course name is shown both as the theme and as the page title.
        mTitleView.setText(mCourseDetail.getCourseName());
    }

}
