/*
 * Shows an inflated two-half egg that rocks on a five-second timer and, when clicked, hops and
 * swings both halves open before calling a listener. onMeasure sets bottom pivots so the rotations
 * turn around the egg's base. startShaking must be called for any shaking to happen, and brokeEgg
 * cancels that timer. The isBroken flag then blocks further shaking and breaking. Calling
 * setBroken(true) before the first measure shows the egg already open, without animation.
 * Detaching from the window cancels every animator and the timer.
 */
package com.branonor.ppme.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.branonor.ppme.app.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EggView extends FrameLayout implements View.OnClickListener {

    /**
     * Once true, startShaking and brokeEgg return at once; onMeasure reads it only on its first
     * pass.
     */
    private boolean isBroken = false;
    /**
     * Limits the instant opening of a pre-broken egg to the first measure, so later passes never
     * undo or redo running rotations.
     */
    private boolean isFirstRun = true;

    private View mEggContainer;
    private View mLeftEgg, mRightEgg;

    private ObjectAnimator mShakeAnim;
    private ObjectAnimator mUpDownAnim;
    private ObjectAnimator mBrokeAnimL, mBrokeAnimR;
    private AnimatorSet mBrokeAnimSet;

    /**
     * The timer from the latest startShaking; null until then, and unsubscribed by stopAnim and on
     * detach.
     */
    private Subscription mShakeSubscription;

    private OnAnimEndListener mOnAnimEndListener;

    public EggView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching so it can be added with WRAP_CONTENT on the next lines.
        mEggContainer = LayoutInflater.from(context).inflate(R.layout.layout_egg, this, false);
        mLeftEgg = mEggContainer.findViewById(R.id.iv_egg_left);
        mRightEgg = mEggContainer.findViewById(R.id.iv_egg_right);

        addView(mEggContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the container draw outside this frame while it hops up or tilts.
        setClipChildren(false);
        setClickable(true);
        setOnClickListener(this);
        initAnim();
    }

    public EggView(Context context) {
        this(context, null);
    }

    public EggView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Pivots sit at the bottom of this view's measured height, and horizontally at the middle
        // of each view, so rotation rocks the egg on its base and opens the halves outward from
        // it.
        mEggContainer.setPivotY(getMeasuredHeight());
        mEggContainer.setPivotX(getMeasuredWidth() / 2);

        mLeftEgg.setPivotY(getMeasuredHeight());
        mLeftEgg.setPivotX(mLeftEgg.getMeasuredWidth() / 2);

        mRightEgg.setPivotX(mRightEgg.getMeasuredWidth() / 2);
        mRightEgg.setPivotY(getMeasuredHeight());

        if (isBroken && isFirstRun) {
            mLeftEgg.setRotation(-90);
            mRightEgg.setRotation(90);
        }

        if (isFirstRun) {
            isFirstRun = false;
        }

    }

    private void initAnim() {
        // Damped swings, 16 degrees left down to 4, that end level over two seconds.
        mShakeAnim = ObjectAnimator.ofFloat(mEggContainer, "Rotation", 0f,
                -16f, 13f, -10f, 8f, -4f, 0f);
        mShakeAnim.setDuration(2000);
        mShakeAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        // Two hops of 30 then 20 pixels up within one second.
        mUpDownAnim = ObjectAnimator.ofFloat(mEggContainer, "TranslationY", 0, -30, 0, -20, 0);
        mUpDownAnim.setInterpolator(new AccelerateInterpolator(2));
        mUpDownAnim.setDuration(1000);

        mBrokeAnimL = ObjectAnimator.ofFloat(mLeftEgg, "Rotation", 0, -90);
        mBrokeAnimR = ObjectAnimator.ofFloat(mRightEgg, "Rotation", 0, 90);
        mBrokeAnimL.setDuration(500);
        mBrokeAnimR.setDuration(500);

        mBrokeAnimSet = new AnimatorSet();
        // Both halves start only after the hop ends, and then open together over 500 ms.
        mBrokeAnimSet.play(mUpDownAnim).before(mBrokeAnimL).before(mBrokeAnimR);
        mBrokeAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnAnimEndListener != null) {
                    mOnAnimEndListener.onAnimatorEnd();
                }
            }
        });
    }

    public void startShaking() {
        if (isBroken) return;
        // Posted so the timer is set up on the UI thread after pending layout work.
        post(new Runnable() {
            @Override
            public void run() {
                // A repeated call replaces the earlier timer instead of adding one.
                stopAnim();
                // The first tick comes five seconds after subscribing and then every five seconds;
                // observeOn moves each tick to the main thread, where the animator is started.
                mShakeSubscription = Observable.interval(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mShakeAnim.start();
                            }
                        });
            }
        });
    }

    public void brokeEgg() {
        if (isBroken) return;
        // Stops a running shake and levels the container so the egg does not break tilted.
        cancelAnim(mShakeAnim);
        mEggContainer.setRotation(0);
        // Stops the timer so no tick restarts the shake while the egg opens.
        stopAnim();
        mBrokeAnimSet.start();
        // Set after starting, so a second click returns early instead of restarting the set.
        isBroken = true;
    }

    /**
     * Only prevents future ticks; a shake already playing runs to its end.
     */
    public void stopAnim() {
        if (mShakeSubscription != null) {
            mShakeSubscription.unsubscribe();
        }
    }

    public boolean isBroken() {
        return isBroken;
    }

    /**
     * Affects the picture only before the first measure; afterwards it just gates startShaking and
     * brokeEgg, and false lets the break play again from rotation 0.
     */
    public void setBroken(boolean broken) {
        isBroken = broken;
    }

    @Override
    public void onClick(View v) {
        brokeEgg();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnim(mBrokeAnimL);
        cancelAnim(mBrokeAnimR);
        cancelAnim(mShakeAnim);
        cancelAnim(mUpDownAnim);
        if (mShakeSubscription != null) {
            mShakeSubscription.unsubscribe();
        }
    }

    private void cancelAnim(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setOnAnimEndListener(OnAnimEndListener onAnimEndListener) {
        mOnAnimEndListener = onAnimEndListener;
    }

    public interface OnAnimEndListener {
        void onAnimatorEnd();
    }
}
