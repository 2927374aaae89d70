/*
 * Draws one course marker: a round head showing the course index above a stick, with a level label
 * underneath, coloured by whether the course counts as completed. The constructor inflates the
 * layout and applies the course text and colour. The first onLayout then builds four animators
 * that together move the marker between a collapsed and an expanded look. Expanded means the level
 * container height shrinks to zero, the label fades out, the head background grows from 0 to
 * mHeadSize and the index text turns white. setExpand drives those animators, and an expand
 * request made before the first layout is held in startWithExpand and applied there.
 */
package com.branonor.ppme.app.widget.lollipopview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.branonor.ppme.app.R;
import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.util.AnimatorUtils;
import com.branonor.ppme.app.util.DensityUtil;

public class Lollipop extends FrameLayout implements ILollipop {

    public static final int DEFAULT_HEAD_SIZE = 66;
    public static final int DEFAULT_COLOR = Color.parseColor("#FF8B00");


    private View mContentView;

    private ObjectAnimator mHeadBgAnim;
    private AnimatorSet mExpandAnim;
    private ObjectAnimator mIndexColorAnim;
    private ObjectAnimator mLevelTextAlphaAnim;
    private ObjectAnimator mLevelTextMoveAnim;

    /**
     * Pixel size the head background reaches at the end of the expand animation, got by passing
     * DEFAULT_HEAD_SIZE to DensityUtil.dip2px; zero until initAnimator runs.
     */
    private int mHeadSize;


    private Course mCourse;
    private TextView mLevelTextView;
    private View mLollipopStick;
    private FrameLayout mLevelContainer;
    private ImageView mHeadBg;
    private TextView mCourseIndex;
    private int mCompletedColor;
    private int mUndoneColor;
    /**
     * Set when setExpand(true, ...) arrives before the animators exist; onLayout consumes and
     * clears it.
     */
    private boolean startWithExpand = false;
    /**
     * Colour last applied by setupColor; it stays DEFAULT_COLOR while mCourse is null, and it is
     * also the start colour of the index text animation.
     */
    private int mCurrentColor = DEFAULT_COLOR;
    /**
     * Left margin that onMeasure writes onto the inflated content view on every measure.
     */
    private int mMarginLeft;

    /**
     * init must run before setupView, because setupView writes into the child views that init
     * looks up.
     */
    public Lollipop(Context context, Course course, int completedColor, int undoneColor) {
        super(context);
        this.mCourse = course;
        this.mCompletedColor = completedColor;
        this.mUndoneColor = undoneColor;
        init(context);
        setupView();
    }

    public Lollipop(Context context) {
        this(context, null, DEFAULT_COLOR, DEFAULT_COLOR);
    }

    /**
     * The attributes are not read; this behaves like the one-argument constructor, with no course
     * and both colours set to DEFAULT_COLOR.
     */
    public Lollipop(Context context, AttributeSet attrs) {
        this(context, null, DEFAULT_COLOR, DEFAULT_COLOR);
    }

    /**
     * setup lollipop color
     */
    private void setupColor() {
        // With no course nothing is recoloured, so the colours from the layout resource remain.
        if (mCourse != null) {
            // Status 6 selects the completed colour; every other status selects the undone colour.
            if (mCourse.getStatus() == 6) {
                mCurrentColor = mCompletedColor;
            } else {
                mCurrentColor = mUndoneColor;
            }
            GradientDrawable drawable;
            // From API 21 the head image is expected to be a RippleDrawable whose first layer is
            // the GradientDrawable to tint; before that the image itself must be that
            // GradientDrawable, or the cast fails.
            if (Build.VERSION.SDK_INT >= 21) {
                drawable = (GradientDrawable) ((RippleDrawable) mHeadBg.getDrawable()).getDrawable(0);
            } else {
                drawable = (GradientDrawable) mHeadBg.getDrawable();
            }
            drawable.setColor(mCurrentColor);
            mCourseIndex.setTextColor(mCurrentColor);
            mLollipopStick.setBackgroundColor(mCurrentColor);
        }
    }

    private void setupView() {
        if (mCourse != null) {
            mCourseIndex.setText(String.valueOf(mCourse.getIndex()));
            setupColor();
            // The level label starts hidden for any view built with a course.
            mLevelTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Each property name is resolved to a get/set pair on the target, so "levelHeight" drives
     * setLevelHeight and "HeadBgSize" drives setHeadBgSize; the three animators given no duration
     * keep the library default.
     */
    private void initAnimator() {
        mExpandAnim = new AnimatorSet();

        // Runs from the container's measured height at the first layout down to zero, so it can
        // only be built after a measure pass.
        mLevelTextMoveAnim = ObjectAnimator.ofInt(
                this,
                "levelHeight",
                mLevelContainer.getMeasuredHeight(),
                0);

        mLevelTextAlphaAnim = ObjectAnimator.ofFloat(
                mLevelTextView,
                "Alpha", 1.0f, 0.0f);

        mHeadSize = DensityUtil.dip2px(getContext(), DEFAULT_HEAD_SIZE);
        mHeadBgAnim = ObjectAnimator.ofInt(this, "HeadBgSize", 0, mHeadSize);
        // The start colour is read once here, so later colour setters change the head and stick
        // but not where this animation starts.
        mIndexColorAnim = ObjectAnimator.ofInt(
                mCourseIndex,
                "TextColor",
                mCurrentColor,
                Color.WHITE);
        // ArgbEvaluator blends each colour channel; without it the ints would be interpolated as
        // plain numbers and pass through unrelated colours.
        mIndexColorAnim.setEvaluator(new ArgbEvaluator());
        mIndexColorAnim.setDuration(500L);
        // All four start together; collapsing in setExpand reverses each animator on its own
        // rather than this set.
        mExpandAnim
                .play(mLevelTextMoveAnim)
                .with(mLevelTextAlphaAnim)
                .with(mHeadBgAnim)
                .with(mIndexColorAnim);
    }

    private void init(Context context) {
        // Inflated with this as parent but not attached, so the root gets FrameLayout margin
        // params, which getMarginLeft and onMeasure cast to MarginLayoutParams.
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_lollipop, this, false);
        mLevelTextView = ((TextView) mContentView.findViewById(R.id.tv_level));
        mHeadBg = ((ImageView) mContentView.findViewById(R.id.view_head));
        mLollipopStick = mContentView.findViewById(R.id.view_stick);
        mCourseIndex = ((TextView) mContentView.findViewById(R.id.tv_course_index));
        mLevelContainer = ((FrameLayout) mContentView.findViewById(R.id.layout_level_container));
        addView(mContentView);
    }

    /**
     * Measured width of the inflated content, which is zero until a measure pass has run.
     */
    public int getLollipopActuallyWidth() {
        return mContentView.getMeasuredWidth();
    }

    public int getMarginLeft() {
        return ((MarginLayoutParams) mContentView.getLayoutParams()).leftMargin;
    }

    /**
     * Sets both sides so the head stays square; does nothing while the image has no layout params.
     */
    public void setHeadBgSize(int size) {
        ViewGroup.LayoutParams params = mHeadBg.getLayoutParams();
        if (params != null) {
            mHeadBg.getLayoutParams().width = size;
            mHeadBg.getLayoutParams().height = size;
            mHeadBg.requestLayout();
        }
    }

    public int getHeadBgSize() {
        ViewGroup.LayoutParams params = mHeadBg.getLayoutParams();
        if (params != null) {
            return mHeadBg.getLayoutParams().width;
        }
        return 0;
    }


    /**
     * Called by the move animator on each frame; only the params change here, so the new height
     * shows at the next layout.
     */
    public void setLevelHeight(int y) {
        mLevelContainer.getLayoutParams().height = y;
    }

    public int getLevelHeight() {
        return mLevelContainer.getLayoutParams().height;
    }

    /**
     * The margin is written after the parent measure, so the layout that follows and later
     * measures use mMarginLeft.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ((MarginLayoutParams) mContentView.getLayoutParams()).setMargins(mMarginLeft, 0, 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The animators are built only once, at the first layout, since the level animator needs a
        // measured height.
        if (mExpandAnim == null) {
            initAnimator();
            // Jumping each animator to its duration shows the fully expanded look without playing
            // the animation.
            if (startWithExpand) {
                mLevelTextAlphaAnim.setCurrentPlayTime(mLevelTextAlphaAnim.getDuration());
                mLevelTextMoveAnim.setCurrentPlayTime(mLevelTextMoveAnim.getDuration());
                mHeadBgAnim.setCurrentPlayTime(mHeadBgAnim.getDuration());
                mIndexColorAnim.setCurrentPlayTime(mIndexColorAnim.getDuration());
                startWithExpand = false;
            }
        }
    }

    /**
     * Before the first layout the animators do not exist: an expand request is remembered for
     * onLayout and a collapse request is dropped.
     */
    @Override
    public void setExpand(boolean expand, boolean anim) {
        if (mExpandAnim == null) {
            if (expand) {
                startWithExpand = true;
            }
            return;
        }
        if (expand) {
            if (anim) {
                mExpandAnim.start();
            } else {
                // Setting each play time to its duration shows the end state at once.
                mLevelTextAlphaAnim.setCurrentPlayTime(mLevelTextAlphaAnim.getDuration());
                mLevelTextMoveAnim.setCurrentPlayTime(mLevelTextMoveAnim.getDuration());
                mHeadBgAnim.setCurrentPlayTime(mHeadBgAnim.getDuration());
                mIndexColorAnim.setCurrentPlayTime(mIndexColorAnim.getDuration());
            }
        } else {
            if (anim) {
                // Reversing plays each animator back toward its start values, so the marker
                // collapses.
                mLevelTextAlphaAnim.reverse();
                mLevelTextMoveAnim.reverse();
                mHeadBgAnim.reverse();
                mIndexColorAnim.reverse();
            } else {
                // Play time zero shows the start values: full level height, opaque label, no head
                // background, index in mCurrentColor.
                mLevelTextAlphaAnim.setCurrentPlayTime(0);
                mLevelTextMoveAnim.setCurrentPlayTime(0);
                mHeadBgAnim.setCurrentPlayTime(0);
                mIndexColorAnim.setCurrentPlayTime(0);
            }
        }
    }

    /**
     * Stops any running animator so none keeps updating a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorUtils.cancelAnim(mHeadBgAnim);
        AnimatorUtils.cancelAnim(mIndexColorAnim);
        AnimatorUtils.cancelAnim(mExpandAnim);
        AnimatorUtils.cancelAnim(mLevelTextAlphaAnim);
        AnimatorUtils.cancelAnim(mLevelTextMoveAnim);
    }


    /**
     * Only stores the course; the index text and colours on screen are not refreshed here.
     */
    @Override
    public void setCourse(Course course) {
        mCourse = course;
    }

    /**
     * Stores the colour and recolours at once; with no course, setupColor does nothing.
     */
    public void setCompletedColor(int completedColor) {
        mCompletedColor = completedColor;
        setupColor();
    }

    public void setUndoneColor(int undoneColor) {
        mUndoneColor = undoneColor;
        setupColor();
    }

    /**
     * Takes effect at the next measure, through onMeasure.
     */
    public void setMarginLeft(int itemMarginLeft) {
        this.mMarginLeft = itemMarginLeft;
    }
}
