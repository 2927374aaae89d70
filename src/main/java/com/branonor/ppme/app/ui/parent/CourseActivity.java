/*
 * Shows one course, passed in as the "course" extra, across four tab pages held as fragments in
 * R.id.content. The intro page is created at once. setupView then fetches the CourseDetail, stores
 * it and hands it to the intro fragment; the other three pages are built from that detail on first
 * visit. Tab clicks go through switchContent, which hides the current fragment and adds or shows
 * the target, tagging each fragment with its page index. changeSelectState then highlights the
 * matching tab. The share menu opens a channel grid dialog, while CourseGameFragment calls goShare
 * to open a ShareAction panel with its text.
 */
package com.branonor.ppme.app.ui.parent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.SimpleGridDialogAdapter;
import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.bean.parent.CourseDetail;
import com.branonor.ppme.app.fragment.CourseGameFragment;
import com.branonor.ppme.app.fragment.CourseIntroFragment;
import com.branonor.ppme.app.fragment.CourseStateFragment;
import com.branonor.ppme.app.fragment.CourseTutorFragment;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.ui.BaseActivity;
import com.branonor.ppme.app.util.ThemeDialogHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.widget.ThemeDialog.FloatDialog;
import com.branonor.ppme.app.widget.ThemeDialog.GridHolder;
import com.branonor.ppme.app.widget.ThemeDialog.OnItemClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class CourseActivity extends BaseActivity implements View.OnClickListener, CourseGameFragment.GoShareListener {


    private static final String TAG = "CourseActivity";

    /**
     * Page indices double as fragment tags (via String.valueOf) and as switchContent arguments;
     * createFragment handles only these four values.
     */
    public static final int PAGE_INTRO = 0;
    public static final int PAGE_STATE = 1;
    public static final int PAGE_MSG = 2;
    public static final int PAGE_FAMILY_GAME = 3;

    private TextView mCourseIntro;
    private TextView mCourseState;
    private TextView mTutorMess;
    private TextView mFamilyGame;

    /**
     * -1 means no page is shown yet. Its tag "-1" matches no fragment, so the first switch hides
     * nothing.
     */
    private int mSelectingPageIndex = -1;
    /**
     * Each fragment is kept in its field after first creation, so later switches show the existing
     * instance instead of creating a new one.
     */
    private CourseIntroFragment mCourseIntroFragment;
    private CourseStateFragment mCourseStateFragment;
    private CourseTutorFragment mCourseTutorFragment;
    private CourseGameFragment mCourseGameFragment;
    private FragmentManager mFragmentManager;

    /**
     * Stays null until the detail request succeeds; onClick ignores tab clicks until then.
     */
    private CourseDetail mCourseDetail;
    @BindView(R.id.layout_indicator)
    View mIndicatorView;

    private Course mCourse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    protected void initVariables() {
        // May be null; setupView closes the activity in that case.
        mCourse = (Course) getIntent().getSerializableExtra("course");
        mCourseIntro = (TextView) findViewById(R.id.course_intro);
        mCourseState = (TextView) findViewById(R.id.course_state);
        mTutorMess = (TextView) findViewById(R.id.course_tutor_message);
        mFamilyGame = (TextView) findViewById(R.id.course_family_game);

        mCourseIntro.setOnClickListener(this);
        mCourseState.setOnClickListener(this);
        mTutorMess.setOnClickListener(this);
        mFamilyGame.setOnClickListener(this);

        mCourseIntro.setSelected(true);

        mFragmentManager = getSupportFragmentManager();

        // The intro page needs no CourseDetail, so it can be created before the request. This also
        // sets mCourseIntroFragment, which the detail callback in setupView later fills.
        switchContent(PAGE_INTRO, false);


    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

        if (mCourse == null) {
            Log.e(TAG, "course is null");
            finish();
        } else {
            // The tab indicator is hidden for unpaid courses and for courses with status 1 or -1.
            if (!mCourse.isPaid() || mCourse.getStatus() == 1 || mCourse.getStatus() == -1) {
                mIndicatorView.setVisibility(View.GONE);
            }
            // Fetches the detail by course id. Errors go to ExceptionHandler, and in that case
            // mCourseDetail stays null and tab clicks keep being ignored.
            Subscription subscription = ParentHttpMethods.getInstance().getCourseDetail(mCourse.getCourseId())
                    .subscribe(new Action1<CourseDetail>() {
                        @Override
                        public void call(CourseDetail courseDetail) {
                            mCourseDetail = courseDetail;

                            //设置课程简介Fragment
                            mCourseIntroFragment.setCourseDetail(mCourseDetail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ExceptionHandler.handle(throwable);
                        }
                    });
            // Tracked in mCompositeSubscription along with the activity's other subscriptions.
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void onClick(View v) {
        // Pages 1 to 3 are built from mCourseDetail fields, so clicks before the detail arrives
        // are dropped rather than creating fragments from null.
        if (mCourseDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.course_intro:
                switchContent(PAGE_INTRO, true);
                // Runs after switchContent so that it reads the updated mSelectingPageIndex.
                changeSelectState();
                break;
            case R.id.course_state:
                switchContent(PAGE_STATE, true);
                changeSelectState();
                break;
            case R.id.course_tutor_message:
                switchContent(PAGE_MSG, true);
                changeSelectState();
                break;
            case R.id.course_family_game:
                switchContent(PAGE_FAMILY_GAME, true);
                changeSelectState();
                break;
        }
    }


    /**
     * Does nothing if the page is already shown. Example, intro to state: the fragment tagged "0"
     * is hidden, the state fragment is created and added with tag "1", and the index becomes 1.
     */
    private void switchContent(int pageToSwitch, boolean withAnim) {
        if (mSelectingPageIndex != pageToSwitch) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (withAnim)
                transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
            Fragment from = mFragmentManager.findFragmentByTag(String.valueOf(mSelectingPageIndex));
            Fragment to = getFragmentAt(pageToSwitch);
            if (to == null) {
                to = createFragment(pageToSwitch);
                // Only an index outside 0 to 3 yields null here.
                if (to == null)
                    throw new IndexOutOfBoundsException();
            }
            if (from != null)
                transaction.hide(from);
            // On the first visit the fragment is added with its page index as tag, so a later
            // switch finds it through findFragmentByTag as the page to hide. On later visits it is
            // only shown.
            if (!to.isAdded()) {
                transaction.add(R.id.content, to, String.valueOf(pageToSwitch));
            } else {
                transaction.show(to);
            }

            transaction.commit();
            // The tag of this index is what the next switch looks up as the fragment to hide.
            mSelectingPageIndex = pageToSwitch;
        }
    }

    /**
     * Builds the page and stores it in its field so getFragmentAt returns it next time. The state,
     * message and game pages read mCourseDetail and mCourse; the intro page reads neither.
     */
    private Fragment createFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case PAGE_INTRO:
                mCourseIntroFragment = new CourseIntroFragment();
                fragment = mCourseIntroFragment;
                break;
            case PAGE_STATE:
                mCourseStateFragment = CourseStateFragment.newInstance(mCourseDetail.getTeacherInfo(), mCourseDetail.getCourseStatusList(),
                        mCourse.getCourseId());
                fragment = mCourseStateFragment;
                break;
            case PAGE_MSG:
                mCourseTutorFragment = CourseTutorFragment.newInstance(mCourseDetail.getTeachResult(), mCourseDetail.getSelfCognitive(),
                        mCourseDetail.getSelfReward(), mCourseDetail.getSelfManage(), mCourseDetail.getOtherCognitive(),
                        mCourseDetail.getOtherRelation(), mCourseDetail.getCourseId());
                fragment = mCourseTutorFragment;
                break;
            case PAGE_FAMILY_GAME:
                mCourseGameFragment = CourseGameFragment.newInstance(mCourseDetail.getCourseGame());
                fragment = mCourseGameFragment;
                break;
        }
        return fragment;
    }

    /**
     * Returns the stored fragment for the page, or null if it has not been created yet or the
     * index is unknown.
     */
    private Fragment getFragmentAt(int index) {
        Fragment fragment = null;
        switch (index) {
            case PAGE_INTRO:
                fragment = mCourseIntroFragment;
                break;
            case PAGE_STATE:
                fragment = mCourseStateFragment;
                break;
            case PAGE_MSG:
                fragment = mCourseTutorFragment;
                break;
            case PAGE_FAMILY_GAME:
                fragment = mCourseGameFragment;
                break;
        }
        return fragment;
    }

    /**
     * Selects exactly one tab when the index is 0 to 3, and none otherwise.
     */
    private void changeSelectState() {
        mCourseIntro.setSelected(mSelectingPageIndex == PAGE_INTRO);
        mCourseState.setSelected(mSelectingPageIndex == PAGE_STATE);
        mTutorMess.setSelected(mSelectingPageIndex == PAGE_MSG);
        mFamilyGame.setSelected(mSelectingPageIndex == PAGE_FAMILY_GAME);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_course, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_share) {

            // Five icon and label pairs, in the same order as the platform list in goShare.
            final List<Pair<Integer, Integer>> channels = new ArrayList<>();
            channels.add(new Pair<>(R.drawable.ic_moments, R.string.memonts));
            channels.add(new Pair<>(R.drawable.ic_wechat, R.string.wechat_firend));
            channels.add(new Pair<>(R.drawable.ic_qq, R.string.qq));
            channels.add(new Pair<>(R.drawable.ic_qzone, R.string.qzone));
            channels.add(new Pair<>(R.drawable.ic_weibo, R.string.weibo));

            // A three-column grid at wrap-content width. Tapping a channel shows a fixed toast and
            // dismisses the dialog; it does not start a share.
            FloatDialog dialog = ThemeDialogHelper.newInstance(this)
                    .setHeaderString(R.string.share_tips)
                    .toDialogPlusBuilder()
                    .setContentHolder(new GridHolder(3))
                    .setAdapter(new SimpleGridDialogAdapter(this, channels))
                    .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(FloatDialog dialog, Object item, View view, int position) {
                            ToastUtils.showToast(CourseActivity.this, "Hello", Toast.LENGTH_SHORT);
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show(getSupportFragmentManager());
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks home and share as handled; all other items go to the superclass.
        return true;
    }

    @Override
    public void goShare(String content) {
        SHARE_MEDIA[] displaylist =
                new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
        new ShareAction(CourseActivity.this).setDisplayList(displaylist).withText(content).open();
    }
}
