/*
 * Shows a tutor's evaluation of one course and lets the user rate the course and its game.
 * newInstance packs the inputs into arguments that onCreate reads back. onCreateView shows a
 * placeholder layout when no TeacherResult was passed. Otherwise it binds views and builds a
 * two-page pager (the child's per-skill scores from the result, and a pie of the course's five
 * values), plus text, images and two rating bars. Touching a bar inflates its reason group on
 * demand, the OK button posts both ratings, and setHasRating switches between the editable form
 * and a read-only display.
 */
package com.branonor.ppme.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.SimpleViewPagerAdapter;
import com.branonor.ppme.app.bean.ScoreRankBean;
import com.branonor.ppme.app.bean.parent.TeacherResult;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.util.SharePreferencesHelper;
import com.branonor.ppme.app.util.ToastUtils;
import com.branonor.ppme.app.widget.DeletableEditText;
import com.branonor.ppme.app.widget.WrapContentViewPager;
import com.branonor.ppme.app.widget.pieview.PieBean;
import com.branonor.ppme.app.widget.pieview.PieView;
import com.branonor.ppme.app.widget.scorerankview.IScoreBean;
import com.branonor.ppme.app.widget.scorerankview.ScoreRankView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 课程导师点评展示
 */
public class CourseTutorFragment extends Fragment implements View.OnClickListener{
    /**
     * Bundle keys shared by newInstance and onCreate; a value stored under one key and read under
     * another falls back to the default (0 or null).
     */
    private static final String ARG_RESULT = "result";
    private static final String ARG_SELF_COGNITIVE = "self_cognitive";
    private static final String ARG_SELF_REWARD = "self_reward";
    private static final String ARG_SELF_MANAGE = "self_manage";
    private static final String ARG_OTHER_COGNITIVE = "other_cognitive";
    private static final String ARG_OTHER_RELATION = "other_relation";
    private static final String ARG_COURSE_ID = "course_id";

    @BindView(R.id.view_pager)
    WrapContentViewPager mViewPager;
    @BindView(R.id.rating_bar_course)
    RatingBar mCourseRatingBar;
    @BindView(R.id.rating_bar_game)
    RatingBar mGameRatingBar;
    @BindView(R.id.bt_ok)
    Button mOkButton;
    @BindView(R.id.tv_rating_course)
    TextView mCourseRatingTextView;
    @BindView(R.id.view_stub_reason1)
    ViewStub mViewStub1;
    @BindView(R.id.view_stub_reason2)
    ViewStub mViewStub2;
    @BindView(R.id.tv_anal)
    TextView mAnalView;
    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.iv_image_huge)
    SimpleDraweeView mImageView;
    @BindView(R.id.iv_image_large1)
    SimpleDraweeView mImageView1;
    @BindView(R.id.iv_image_large2)
    SimpleDraweeView mImageView2;
    @BindView(R.id.iv_image_large3)
    SimpleDraweeView mImageView3;
    @BindView(R.id.iv_image_large4)
    SimpleDraweeView mImageView4;
    @BindView(R.id.layout_course_rate)
    View mCourseRateLayout;
    @BindView(R.id.layout_game_rate)
    View mGameRateLayout;
    @BindView(R.id.tv_title)
    TextView mRateTitle;
    @BindView(R.id.tv_rating_game)
    TextView mGameRatingTextView;

    /**
     * Toggle buttons for the two pager pages; they are looked up in initView rather than bound,
     * and onClick keeps exactly one of them selected.
     */
    private Button mBabyCourseButton;
    private Button mCourseValueButton;

    /**
     * Null until the matching ViewStub is inflated on the first user touch of its rating bar; the
     * rating listeners use null to decide whether to inflate.
     */
    RadioGroup mCourseReason;
    RadioGroup mGameReason;

    /**
     * Filled by initAdviceLayout and initReasonLayout with the fixed options (seven and four); the
     * "other" buttons are held separately.
     */
    List<RadioButton> mAdviceCheckBoxes;
    List<RadioButton> mReasonCheckBoxes;

    DeletableEditText mOtherAdviceEditText;
    DeletableEditText mOtherReasonEditText;

    /**
     * The "other" choices; publishRating compares the checked button with these by identity and
     * sends the typed text instead of the label.
     */
    RadioButton mOtherAdviceCheckBox;
    RadioButton mOtherReasonCheckBox;

    private List<IScoreBean> mBabyScores;
    private List<PieBean> mCourseScores;

    private TeacherResult mResult;

    /**
     * Course-wide values for the five skills, drawn as the pie on the pager's second page; they
     * stay 0 when no arguments were given.
     */
    private int courseSelfCognitive;
    private int courseSelfReward;
    private int courseSelfManage;
    private int courseOtherCognitive;
    private int courseOtherRelation;

    /**
     * isCourseRatingChoose and isGameRatingChoose each become true on the first user rating of
     * their bar and are not reset here, so the listeners enable OK only after both bars have been
     * touched.
     */
    private boolean hasRating = false;
    private boolean isCourseRatingChoose = false;
    private boolean isGameRatingChoose = false;

    private String mCourseId;

    /**
     * Pending rateCourse request, unsubscribed in onDestroy.
     */
    private Subscription mSubscription;
    /**
     * Packs all inputs into the arguments bundle so they come back when the fragment is
     * re-created; a null result makes onCreateView show the empty layout.
     */
    public static CourseTutorFragment newInstance(TeacherResult result, int selfCognitive,
                                                  int selfReward, int selfManage,
                                                  int otherCognitive, int otherRelation,
                                                  String courseId) {
        CourseTutorFragment fragment = new CourseTutorFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RESULT, result);
        args.putInt(ARG_SELF_COGNITIVE, selfCognitive);
        args.putInt(ARG_SELF_REWARD, selfReward);
        args.putInt(ARG_SELF_MANAGE, selfManage);
        args.putInt(ARG_OTHER_COGNITIVE, otherCognitive);
        args.putInt(ARG_OTHER_RELATION, otherRelation);
        args.putString(ARG_COURSE_ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mResult stays null and the five course values stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mResult = (TeacherResult) bundle.getSerializable(ARG_RESULT);
            courseSelfCognitive = bundle.getInt(ARG_SELF_COGNITIVE);
            courseSelfReward = bundle.getInt(ARG_SELF_REWARD);
            courseSelfManage = bundle.getInt(ARG_SELF_MANAGE);
            courseOtherCognitive = bundle.getInt(ARG_OTHER_COGNITIVE);
            courseOtherRelation = bundle.getInt(ARG_OTHER_RELATION);
            mCourseId = bundle.getString(ARG_COURSE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // Only the second branch sets the bound fields; the empty layout has none of the annotated
        // views.
        if (mResult == null) {
            rootView = inflater.inflate(R.layout.layout_course_detail_empty, container, false);
            TextView textView = (TextView) rootView.findViewById(R.id.tv);
            textView.setText("导师来信正在书写");
        } else {
            rootView = inflater.inflate(R.layout.fragment_course_tutor, container, false);
            // Binding must come before initView, which uses the bound views directly.
            ButterKnife.bind(this, rootView);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        if(mResult != null){
            ScoreRankView scoreRankView = new ScoreRankView(getContext());
            PieView pieView = new PieView(getContext());
            mBabyScores = new ArrayList<>();
            mCourseScores = new ArrayList<>();
            // Each row pairs a skill label with the child's score from the result, in the order
            // shown on screen.
            mBabyScores.add(new ScoreRankBean("自我情绪认知", mResult.getSelfCognitive(),5));
            mBabyScores.add(new ScoreRankBean("自我激励", mResult.getSelfReward(),5));
            mBabyScores.add(new ScoreRankBean("自我情绪管理", mResult.getSelfManage(),5));
            mBabyScores.add(new ScoreRankBean("认知他人情绪", mResult.getOtherCognitive(),5));
            mBabyScores.add(new ScoreRankBean("人际关系处理", mResult.getOtherRelation(), 5));

            mCourseScores.add(new PieBean("自我情绪认知", courseSelfCognitive));
            mCourseScores.add(new PieBean("自我激励", courseSelfReward));
            mCourseScores.add(new PieBean("自我情绪管理", courseSelfManage));
            mCourseScores.add(new PieBean("认知他人情绪", courseOtherCognitive));
            mCourseScores.add(new PieBean("人际关系处理", courseOtherRelation));
            scoreRankView.setData(mBabyScores, -5, 5);
            scoreRankView.setLayoutParams(new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            pieView.setData(mCourseScores);
            pieView.setLayoutParams(new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));

            // The order of adding fixes page 0 as the score ranking and page 1 as the pie,
            // matching the indexes used in onClick.
            List<View> views = new ArrayList<>();
            views.add(scoreRankView);
            views.add(pieView);

            SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(views);
            mViewPager.setAdapter(adapter);

            // Created before any rating listener can run, because the inflate helpers append to
            // these lists.
            mAdviceCheckBoxes = new ArrayList<>();
            mReasonCheckBoxes = new ArrayList<>();

            mBabyCourseButton = (Button) view.findViewById(R.id.bt_baby_course_score);
            mCourseValueButton = (Button) view.findViewById(R.id.bt_course_value);

            mBabyCourseButton.setOnClickListener(this);
            mCourseValueButton.setOnClickListener(this);

            // Page 0 is shown first, so its toggle starts selected.
            mBabyCourseButton.setSelected(true);
            mCourseRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Changes made in code are ignored, so only a real user choice inflates the
                    // reasons and counts toward enabling OK.
                    if(fromUser){
                        if (mCourseReason == null) {
                            initAdviceLayout();
                        }
                        // Ratings below 4 ask for a reason: for example, 3.5 shows the group,
                        // while 4.0 or 5.0 hides it. A hidden group keeps any earlier selection,
                        // which publishRating still reads.
                        if (rating < 4.0f) {
                            mCourseReason.setVisibility(VISIBLE);
                        } else {
                            mCourseReason.setVisibility(GONE);
                        }
                        isCourseRatingChoose = true;
                        // Each listener inflates its own group before setting its flag, so once
                        // both flags are true and OK is enabled, both reason groups exist.
                        if(isGameRatingChoose){
                            mOkButton.setEnabled(true);
                        }else{
                            mOkButton.setEnabled(false);
                        }
                    }
                }
            });

            mGameRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if(fromUser){
                        // Same on-demand inflation as the course bar, for the game reason stub.
                        if (mGameReason == null) {
                            initReasonLayout();
                        }
                        if (rating < 4.0f) {
                            mGameReason.setVisibility(VISIBLE);
                        } else {
                            mGameReason.setVisibility(GONE);
                        }
                        isGameRatingChoose = true;
                        if(isCourseRatingChoose){
                            mOkButton.setEnabled(true);
                        }else{
                            mOkButton.setEnabled(false);
                        }
                    }
                }
            });
            mAnalView.setText(mResult.getBabyFocus());
            mTipsView.setText(mResult.getBabyTips());

            mImageView.setImageURI(mResult.getPic1());
            mImageView1.setImageURI(mResult.getPic2());
            mImageView2.setImageURI(mResult.getPic3());
            mImageView3.setImageURI(mResult.getPic4());
            mImageView4.setImageURI(mResult.getPic5());

            // A rate value of 1 means a rating was already sent and puts the form in read-only
            // mode; any other value leaves it editable.
            setHasRating(mResult.getRate() == 1);
        }
    }


    private void initReasonLayout(){
        // ViewStub.inflate replaces the stub in its parent and cannot be repeated, so callers
        // guard it with the null check on mGameReason. The stub's layout root must be a RadioGroup
        // for this cast to work.
        mGameReason = (RadioGroup) mViewStub2.inflate();
        int[] cbId= {
                R.id.cb_reason1,
                R.id.cb_reason2,
                R.id.cb_reason3,
                R.id.cb_reason4
        };
        for (int id:cbId) {
            mReasonCheckBoxes.add((RadioButton) mGameReason.findViewById(id));
        }
        mOtherReasonCheckBox = (RadioButton) mGameReason.findViewById(R.id.cb_reason_other);
        mOtherReasonEditText = (DeletableEditText) mGameReason.findViewById(R.id.et_reason_other);
        // The text box is visible only while "other" is checked; unchecking hides it but keeps its
        // text.
        mOtherReasonCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mOtherReasonEditText.setVisibility(VISIBLE);
                } else {
                    mOtherReasonEditText.setVisibility(GONE);
                }
            }
        });
    }

    private void initAdviceLayout() {
        // Same one-time inflation as initReasonLayout, here for the course advice group with seven
        // fixed options.
        mCourseReason = (RadioGroup) mViewStub1.inflate();
        int[] cbId= {
                R.id.cb_advice1,
                R.id.cb_advice2,
                R.id.cb_advice3,
                R.id.cb_advice4,
                R.id.cb_advice5,
                R.id.cb_advice6,
                R.id.cb_advice7
        };
        for (int id:cbId) {
            mAdviceCheckBoxes.add((RadioButton) mCourseReason.findViewById(id));
        }
        mOtherAdviceEditText = (DeletableEditText) mCourseReason.findViewById(R.id.et_advice_other);
        mOtherAdviceCheckBox = (RadioButton) mCourseReason.findViewById(R.id.cb_advice_other);
        mOtherAdviceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 if (isChecked) {
                     mOtherAdviceEditText.setVisibility(VISIBLE);
                 } else {
                     mOtherAdviceEditText.setVisibility(GONE);
                 }
            }
        });
    }

    /**
     * Sends both ratings. Each reason is the label of the checked radio button (the typed text for
     * "other"), or null when nothing is checked.
     */
    @OnClick(R.id.bt_ok)
    public void publishRating() {
        String courseReason = null;
        String gameReason = null;
        // getCheckedRadioButtonId returns -1 when nothing is checked, which leaves the reason
        // null. Both groups are read here, and the rating listeners enable OK only after each has
        // inflated its group.
        int courseReasonRes = mCourseReason.getCheckedRadioButtonId();
        if (courseReasonRes != -1) {
            RadioButton button = (RadioButton) mCourseReason.findViewById(courseReasonRes);
            // For "other" the typed text is sent instead of the button label; for example, an
            // empty box gives an empty string rather than null.
            courseReason = (button == mOtherAdviceCheckBox ? mOtherAdviceEditText.getText() : button.getText()).toString();
        }
        int gameReasonRes = mGameReason.getCheckedRadioButtonId();
        if (gameReasonRes != -1) {
            RadioButton button = (RadioButton) mGameReason.findViewById(gameReasonRes);
            gameReason = (button == mOtherReasonCheckBox ? mOtherReasonEditText.getText() : button.getText()).toString();
        }
        // Ratings are truncated to ints, so 3.5 stars sends 3. The baby id is read from
        // preferences under the key default_baby_id.
        mSubscription = ParentHttpMethods.getInstance()
                .rateCourse(SharePreferencesHelper.get("default_baby_id"),mCourseId,
                        (int) mCourseRatingBar.getRating(), courseReason, (int) mGameRatingBar.getRating(),
                        gameReason).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ToastUtils.showToast(getActivity(),"发表成功！", Toast.LENGTH_SHORT);
                        // On success the form switches to read-only mode.
                        setHasRating(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures go to the shared handler and setHasRating is not called, so the
                        // form stays editable for another try.
                        ExceptionHandler.handle(throwable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending request so its callbacks do not run after the fragment is gone; the
        // field is null if OK was never pressed.
        if(mSubscription != null){
            mSubscription.unsubscribe();
        }
    }

    /**
     * Uses the bound views and rating bars, so it needs onCreateView's non-empty branch to have
     * run first.
     */
    public void setHasRating(boolean hasRating) {
        this.hasRating = hasRating;
        if (this.hasRating) {
            // Indicator mode makes the bars display-only, so their listeners no longer receive
            // user changes.
            mCourseRatingBar.setIsIndicator(true);
            mGameRatingBar.setIsIndicator(true);
            mCourseRatingTextView.setText(R.string.course_rating);
            mGameRatingTextView.setText(R.string.game_design_rating);
            // reason groups are only inflated once the user has touched a rating bar
            if (mCourseReason != null) {
                mCourseReason.setVisibility(GONE);
            }
            if (mGameReason != null) {
                mGameReason.setVisibility(GONE);
            }
            mOkButton.setVisibility(GONE);
            mCourseRateLayout.setVisibility(GONE);
            mGameRateLayout.setVisibility(GONE);
            mRateTitle.setVisibility(GONE);
        } else {
            // The editable branch re-shows OK and the rating layouts but leaves the reason groups
            // alone; they reappear on the next user rating below 4.
            mCourseRatingBar.setIsIndicator(false);
            mGameRatingBar.setIsIndicator(false);
            mCourseRatingTextView.setText(R.string.course_rating_tips);
            mGameRatingTextView.setText(R.string.game_design_rating_tips);
            mOkButton.setVisibility(VISIBLE);
            mCourseRateLayout.setVisibility(VISIBLE);
            mGameRateLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Keeps exactly one toggle selected and asks the wrap-content pager to remeasure for the
        // page being shown (0 for scores, 1 for the pie).
        switch (v.getId()){
            case R.id.bt_baby_course_score:
                mBabyCourseButton.setSelected(true);
                mCourseValueButton.setSelected(false);

                mViewPager.setCurrentItem(0,true);
                mViewPager.reMeasureCurrentPage(0);
                break;
            case R.id.bt_course_value:
                mBabyCourseButton.setSelected(false);
                mCourseValueButton.setSelected(true);

                mViewPager.reMeasureCurrentPage(1);
                mViewPager.setCurrentItem(1,true);
                break;
            default: break;
        }
    }
}
