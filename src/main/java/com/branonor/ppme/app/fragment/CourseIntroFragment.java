/*
 * Shows a course's number, icon, name, two HTML descriptions and a pie chart of five named scores
 * from a CourseDetail. The detail may arrive through setCourseDetail before or after the view
 * exists. setupView draws only once both the detail and the bound view are present, and
 * onCreateView calls it again to cover the early case. The root view is inflated and bound once,
 * then reused.
 */
package com.branonor.ppme.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.CourseDetail;
import com.branonor.ppme.app.widget.pieview.PieBean;
import com.branonor.ppme.app.widget.pieview.PieView;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class CourseIntroFragment extends Fragment {

    /**
     * Stored with putSerializable, which works because String is Serializable.
     */
    public static final String ARG_COURSE_ID = "course_id";
    @BindView(R.id.pie_view)
    PieView mPieView;

    @BindView(R.id.tv_course_name)
    TextView mCourseNameTextView;

    @BindView(R.id.tv_course_index)
    TextView mCourseIndexTextView;

    @BindView(R.id.iv_image)
    SimpleDraweeView mImageView;

    @BindView(R.id.tv_course_intro)
    TextView mCourseIntroTextView;

    @BindView(R.id.tv_course_score_intro)
    TextView mScoreIntroTextView;

    private CourseDetail mCourseDetail;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Cached so repeated onCreateView calls return the same bound view instead of inflating and
     * binding again.
     */
    private View mRootView;

    public static CourseIntroFragment newInstance(String courseId) {
        CourseIntroFragment fragment = new CourseIntroFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_COURSE_ID, courseId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCompositeSubscription = new CompositeSubscription();

        if (getArguments() != null)
            getArguments().getString(ARG_COURSE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls skip both, so the fields keep
        // pointing into this cached view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_course_intro, container, false);
            ButterKnife.bind(this, mRootView);
        }
        // A detail handed over before the view existed is shown now.
        setupView();

        return mRootView;
    }

    private void setupView() {

        // Returns early when the fragment is not attached, since getString needs a host context,
        // or when its views are not bound yet; onCreateView calls it again.
        if (mCourseDetail == null || !isAdded() || mRootView == null)
            return;

        // Formats the course number into the course_index_format string resource.
        mCourseIndexTextView.setText(getString(R.string.course_index_format, mCourseDetail.getCourseNum()));
        mImageView.setImageURI(mCourseDetail.getCourseIcon());
        mCourseNameTextView.setText(mCourseDetail.getCourseName());
        // Each description is parsed as HTML only when non-null; otherwise the view keeps whatever
        // text it already had.
        if (mCourseDetail.getCourseDesc() != null)
            mCourseIntroTextView.setText(Html.fromHtml(mCourseDetail.getCourseDesc()));
        if (mCourseDetail.getCourseValueDesc() != null)
            mScoreIntroTextView.setText(Html.fromHtml(mCourseDetail.getCourseValueDesc()));

        // Five slices in a fixed order, each pairing a label with the matching score getter;
        // PieView receives a new list on every call.
        List<PieBean> data = new ArrayList<>();
        data.add(new PieBean("自我情绪认知", mCourseDetail.getSelfCognitive()));
        data.add(new PieBean("自我激励", mCourseDetail.getSelfReward()));
        data.add(new PieBean("自我情绪管理", mCourseDetail.getSelfManage()));
        data.add(new PieBean("认知他人情绪", mCourseDetail.getOtherCognitive()));
        data.add(new PieBean("人际关系处理", mCourseDetail.getOtherRelation()));
        mPieView.setData(data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subscription container when the fragment is destroyed.
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Redraws immediately when the fragment's view exists; otherwise the detail is stored and
     * shown when the view is created.
     */
    public void setCourseDetail(CourseDetail courseDetail) {
        mCourseDetail = courseDetail;

        setupView();
    }
}
