/*
 * Draws one vertical column of rounded blocks split by a horizontal divider: a positive score
 * fills that many blocks upward with a gradient, a negative one fills downward, and gray blocks
 * mark unused slots out to the item's maximum score. A Callback supplies the mode, the gradient
 * colors and the score range, and must be set before measuring, since onMeasure sizes nothing
 * without it. onMeasure fixes the gap size and the divider position; a runnable posted from the
 * constructor then builds the gradients and caches the laid-out size, and onDraw draws nothing
 * until those gradients exist. In MODE_EDIT a tap sets the score from its distance to the divider.
 */
package com.branonor.ppme.app.widget.scorerankview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.util.DensityUtil;

@SuppressLint("ViewConstructor")
public class ScoreItem extends View {

    /**
     * Corner radius of each block in dp.
     */
    public static final int DEFAULT_RADIUS = 7;

    /**
     * Block height and width in pixels; the width centers the blocks in the column through
     * mRoundRectangleX1 and mRoundRectangleX2.
     */
    private int mRoundRectangleHeight;
    private int mRoundRectangleWidth;
    /**
     * Gap in pixels between blocks and at the column ends; onMeasure may stretch it to fill an
     * exact height.
     */
    private int mOffset;
    /**
     * Y of the divider in pixels, set by onMeasure; slot n above it and slot n below it both lie n
     * block-plus-gap steps away.
     */
    private int mDividerY;
    /**
     * Column width: starts at 40 dp for measuring and is later replaced with the laid-out width by
     * mInitRunnable.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Block edges centered in the initial 40 dp width; at density 2 that is an 80 px column with
     * 70 px blocks and edges at 5 and 75.
     */
    private int mRoundRectangleX1;
    private int mRoundRectangleX2;
    private float[] mRoundRectRadius;
    private LinearGradient mPositiveGradient;
    private LinearGradient mNegativeGradient;
    private IScoreBean mScoreRankBean;
    /**
     * Shared by getScorePath and getExtraScorePath, each of which resets it, so one path must be
     * drawn before the other is built.
     */
    private Path mScorePath;
    private Paint mGradientPaint;
    private Paint mGrayPaint;
    /**
     * A score of 0 counts as positive: no blocks fill, and the title goes below the divider.
     */
    private boolean isPositiveType = true;
    private TextPaint mTextPaint;
    /**
     * Title layout, rebuilt on each measure at the column width.
     */
    private StaticLayout mStaticLayout;
    private Callback mCallback;
    private int mTextHeight;

    /**
     * With a null bean onMeasure skips sizing; otherwise the starting side comes from the sign of
     * the score. The posted runnable runs later on the UI thread and reads values that measuring
     * and layout set.
     */
    public ScoreItem(Context context, IScoreBean scoreRankBean) {
        super(context);
        mRoundRectangleWidth = DensityUtil.dip2px(context, 35);
        mRoundRectangleHeight = DensityUtil.dip2px(context, 15);
        mOffset = DensityUtil.dip2px(context, 5);
        mWidth = DensityUtil.dip2px(context, 40);
        mRoundRectangleX1 = (mWidth - mRoundRectangleWidth) / 2;
        mRoundRectangleX2 = mRoundRectangleX1 + mRoundRectangleWidth;
        mRoundRectRadius = new float[2];
        mRoundRectRadius[0] = mRoundRectRadius[1] = DensityUtil.dip2px(context, DEFAULT_RADIUS);

        mScoreRankBean = scoreRankBean;
        mScorePath = new Path();

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(DensityUtil.sp2px(context, 11));

        mGradientPaint = new Paint();
        mGradientPaint.setColor(Color.WHITE);

        mGrayPaint = new Paint();
        mGrayPaint.setColor(ResourcesCompat.getColor(context.getResources(), R.color.color_gray, null));

        if (scoreRankBean != null) {
            isPositiveType = scoreRankBean.getScore() >= 0;
        }
        post(mInitRunnable);
    }

    /**
     * Takes effect at the next measure; layout values already computed are not updated.
     */
    public void setRoundRectangleHeight(int roundRectangleHeight) {
        mRoundRectangleHeight = roundRectangleHeight;
    }

    public int getRoundRectangleHeight() {
        return mRoundRectangleHeight;
    }

    public int getOffset() {
        return mOffset;
    }


    /**
     * A later onMeasure with exact specs and spare height overwrites this value.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    public int getDividerY() {
        return mDividerY;
    }

    public void setDividerY(int dividerY) {
        mDividerY = dividerY;
    }

    /**
     * Sizes the column from the callback's range: a section above the divider for rangeTo blocks
     * and one below for |rangeFrom| blocks, each with two more gaps than blocks, then places the
     * divider.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mScoreRankBean == null || mCallback == null) {
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = mWidth;
        int height = 0;
        mTextHeight = 0;

        if (mScoreRankBean != null) {
            // The title wraps to the column width, so its height grows with the number of lines it
            // takes.
            mStaticLayout = getStaticLayout(mScoreRankBean.getTitle(), width);
            mTextHeight = mStaticLayout.getHeight();
        }
        final int rangeFrom = mCallback.getRangeFrom();
        final int rangeTo = mCallback.getRangeTo();

        // For example, rangeTo 3 with 30 px blocks and 10 px gaps gives 3 * 30 + 5 * 10 = 140 px
        // above, and rangeFrom -2 gives 2 * 30 + 4 * 10 = 100 px below.
        int positiveTotalHeight = rangeTo * mRoundRectangleHeight + (rangeTo + 2) * mOffset;
        int negativeHeight = Math.abs(rangeFrom) * mRoundRectangleHeight + (Math.abs(rangeFrom) + 2) * mOffset;
        // MODE_EDIT shows both sides with the title below. Otherwise the title sits on the empty
        // side, so that side is at least as tall as the text.
        if (mCallback.getMode() == ScoreRankView.MODE_EDIT) {
            height = positiveTotalHeight + negativeHeight + mTextHeight;
        } else {
            if (isPositiveType) {
                if (negativeHeight <= mTextHeight) {
                    negativeHeight = mTextHeight;
                }
                height = positiveTotalHeight + negativeHeight;
            } else {
                if (positiveTotalHeight <= mTextHeight) {
                    positiveTotalHeight = mTextHeight;
                }
                height = negativeHeight + positiveTotalHeight;
            }
        }
        // With exact specs and more height on offer, the gaps grow to use it over span = rangeTo -
        // rangeFrom blocks; in MODE_EDIT the title's height is taken off first. For example, 400
        // px, range -3 to 3 and 30 px blocks give (400 - 180) / 8 = 27 px gaps, integer division
        // dropping the remainder.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && heightSize > height) {
            height = heightSize;
            if (mCallback.getMode() == ScoreRankView.MODE_EDIT) {
                height -= mTextHeight;
            }
            // f * roundRectangleHeight + (f + 2) * offset = height;
            // (f + 2) * offset = height - f * roundRectangleHeight
            // offset = (height - f * roundRectangleHeight) / (f + 2)
            mOffset = height - (rangeTo - rangeFrom) * mRoundRectangleHeight;
            mOffset /= (rangeTo - rangeFrom) + 2;
        }
        setMeasuredDimension(width, height);

        // The divider sits below rangeTo blocks and rangeTo + 1 gaps, computed after any
        // stretching; with 3 blocks of 30 px and 10 px gaps it lands at y = 130.
        mDividerY = rangeTo * mRoundRectangleHeight + (rangeTo + 1) * mOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only MODE_EDIT is editable. ACTION_DOWN is consumed so that ACTION_UP reaches this view.
        if (mCallback.getMode() != ScoreRankView.MODE_EDIT) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                break;
            default:
                return super.onTouchEvent(event);
        }
        int y = (int) event.getY();

        // A tap maps to a block counted out from the divider, clamped to the callback's range. For
        // example, with 5 px gaps and 15 px blocks, a tap 30 px above the divider gives (30 - 5) /
        // 20 + 1 = 2. A tap within the gap next to the divider gives 0.
        int score;
        if (y < mDividerY) {
            y = mDividerY - y - mOffset;
            if (y < 0) {
                mScoreRankBean.setScore(0);
            }
            score = y < 0 ? 0 : y / (mOffset + mRoundRectangleHeight) + 1;
            // Taps beyond the last block clamp to rangeTo.
            if (score > mCallback.getRangeTo()) {
                score = mCallback.getRangeTo();
            }
        } else {
            y = y - mDividerY - mOffset;
            if (y < 0) {
                mScoreRankBean.setScore(0);
            }
            // Below the divider the count is negated; Java integer division truncates toward zero,
            // so with the same sizes a tap 30 px below gives -(25 / 20) - 1 = -2. The result is
            // clamped up to rangeFrom.
            score = y < 0 ? 0 : -y / (mOffset + mRoundRectangleHeight) - 1;
            if (score < mCallback.getRangeFrom()) {
                score = mCallback.getRangeFrom();
            }
        }
        mScoreRankBean.setScore(score);
        // A tap can change the sign, so the side that onDraw and getExtraScorePath use is
        // recomputed before redrawing.
        isPositiveType = mScoreRankBean.getScore() >= 0;
        invalidate();
        return true;
    }

    /**
     * Draws the filled blocks, then the title, then the gray blocks; the early return skips
     * drawing until mInitRunnable has built the gradients.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPositiveGradient == null) {
            return;
        }
        // The title goes on the side opposite the filled blocks. In MODE_EDIT it is pinned to the
        // bottom instead.
        if (isPositiveType) {
            mGradientPaint.setShader(mPositiveGradient);
            canvas.drawPath(getScorePath(), mGradientPaint);
            // Positive scores fill upward, so the title starts one gap below the divider.
            mTextY = mDividerY + mOffset;
        } else {
            mGradientPaint.setShader(mNegativeGradient);
            canvas.drawPath(getScorePath(), mGradientPaint);
            // Negative scores fill downward, so the title ends one gap above the divider.
            mTextY = mDividerY - mOffset - mStaticLayout.getHeight();
        }

        if (mCallback.getMode() == ScoreRankView.MODE_EDIT) {
            // Uses mHeight cached by mInitRunnable, so the title sits at the bottom of the
            // laid-out view.
            mTextY = mHeight - mTextHeight;
        }
        if (mStaticLayout != null) {
            canvas.save();
            canvas.translate(0, mTextY);
            mStaticLayout.draw(canvas);
            canvas.restore();
        }
        // Built only now because it resets the shared path from which the filled blocks were just
        // drawn.
        canvas.drawPath(getExtraScorePath(), mGrayPaint);
    }

    /**
     * Top of the title in view pixels, recomputed on each draw.
     */
    private int mTextY;
    /**
     * Builds both gradients from the divider position: the positive one runs from the end color at
     * the top to the start color at the divider, the negative one from the start color at the
     * divider to the end color at the bottom, so both start colors meet at the divider. MIRROR
     * tiling only matters outside those spans.
     */
    private Runnable mInitRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDividerY != -1 && mCallback != null) {
                mPositiveGradient =
                        new LinearGradient(0, 0, 0, mDividerY,
                                mCallback.getPositiveEndColor(),
                                mCallback.getPositiveStartColor(), Shader.TileMode.MIRROR);
                mNegativeGradient =
                        new LinearGradient(0, mDividerY, 0,
                                getHeight(),
                                mCallback.getNegativeStartColor(),
                                mCallback.getNegativeEndColor(), Shader.TileMode.MIRROR);
            }
            // Cached for onDraw, which uses mHeight to pin the MODE_EDIT title.
            mWidth = getWidth();
            mHeight = getHeight();
            // Redraws, since onDraw skipped everything while the gradients were missing.
            invalidate();
        }
    };

    /**
     * Builds gray blocks for unfilled slots out to ±|maxScore|. MODE_EDIT also fills the whole
     * opposite side. For example, max 3 and score 1 give two gray blocks above and three below.
     */
    private Path getExtraScorePath() {
        if (mScoreRankBean != null) {
            mScorePath.reset();
            final int from = Math.abs(mScoreRankBean.getMaxScore());
            final int to = -1 * from;
            final int score = mScoreRankBean.getScore();
            // For example, max 3 and score -1 in MODE_EDIT give two gray blocks below the divider
            // (slots 2 and 3) and three above.
            if (mCallback.getMode() == ScoreRankView.MODE_EDIT) {
                if (score >= 0) {
                    addRect(score, from);
                    addRect(to, 0);
                } else {
                    addRect(to, score);
                    addRect(0, from);
                }
            } else {
                // Outside MODE_EDIT only the score's own side gets gray blocks.
                if (isPositiveType) {
                    addRect(score, from);
                } else {
                    addRect(to, score);
                }
            }
        }
        return mScorePath;
    }

    /**
     * Adds gray blocks between scores from and to. For from >= 0 it adds slots from + 1 to to
     * above the divider; for both negative, slots |to| + 1 to |from| below; for negative from and
     * non-negative to, slots 1 to |from| below and 1 to to above. A from greater than to adds
     * nothing, as when the score exceeds the maximum.
     */
    private void addRect(int from, int to) {
        if (from > to) {
            return;
        }
        int xFrom = 0;
        int xTo = 0;
        int x2From = 0;
        int x2To = 0;
        if (from < 0) {
            x2From = from;
            if (to < 0) {
                x2To = to;
            } else {
                xTo = to;
            }
        } else {
            xFrom = from;
            xTo = to;
        }
        // Slot i + 1 above: its bottom is i + 1 gaps and i blocks over the divider. With the
        // divider at 130, 10 px gaps and 30 px blocks, i = 0 spans y 90 to 120 and i = 2 spans 10
        // to 40.
        for (int i = xFrom; i < xTo; i++) {
            RectF rectF =
                    new RectF(mRoundRectangleX1, mDividerY - (mOffset + mRoundRectangleHeight) * (i + 1),
                            mRoundRectangleX2, mDividerY - (mOffset * (i + 1) + mRoundRectangleHeight * i));
            mScorePath.addRoundRect(rectF, mRoundRectRadius[0], mRoundRectRadius[1], Path.Direction.CCW);
        }
        // Counts i down from x2To to just above x2From; slot -i + 1 below mirrors the formula
        // above, so i = 0 is the first block under the divider.
        for (int i = x2To; i > x2From; i--) {
            RectF rectF =
                    new RectF(mRoundRectangleX1, mDividerY + mOffset * (-i + 1) + mRoundRectangleHeight * -i,
                            mRoundRectangleX2, mDividerY + (mOffset + mRoundRectangleHeight) * (-i + 1));
            mScorePath.addRoundRect(rectF, mRoundRectRadius[0], mRoundRectRadius[1], Path.Direction.CCW);
        }
    }

    /**
     * Wraps the title to the given width and centers each line.
     */
    private StaticLayout getStaticLayout(String title, int width) {
        return new StaticLayout(title, mTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
    }

    /**
     * Adds |score| filled blocks on the score's side with the same slot geometry as addRect; with
     * a null bean the path is returned unchanged.
     */
    private Path getScorePath() {
        if (mScoreRankBean != null) {
            mScorePath.reset();
            if (isPositiveType) {
                for (int i = 0; i < mScoreRankBean.getScore(); i++) {
                    RectF rectF =
                            new RectF(mRoundRectangleX1, mDividerY - (mOffset + mRoundRectangleHeight) * (i + 1),
                                    mRoundRectangleX2, mDividerY - (mOffset * (i + 1) + mRoundRectangleHeight * i));
                    mScorePath.addRoundRect(rectF, mRoundRectRadius[0], mRoundRectRadius[1], Path.Direction.CCW);
                }
            } else {
                // Block i sits below the divider by i + 1 gaps and i blocks.
                for (int i = 0; i < Math.abs(mScoreRankBean.getScore()); i++) {
                    RectF rectF =
                            new RectF(mRoundRectangleX1, mDividerY + mOffset * (i + 1) + mRoundRectangleHeight * i,
                                    mRoundRectangleX2, mDividerY + (mOffset + mRoundRectangleHeight) * (i + 1));
                    mScorePath.addRoundRect(rectF, mRoundRectRadius[0], mRoundRectRadius[1], Path.Direction.CCW);
                }
            }
        }
        return mScorePath;
    }

    /**
     * Returns 0 when no bean was given.
     */
    public int getScore() {
        if (mScoreRankBean != null) {
            return mScoreRankBean.getScore();
        }
        return 0;
    }

    /**
     * Must be set before the first measure: onMeasure skips sizing without it, and the touch and
     * draw paths read it directly. mInitRunnable builds the gradients only if it is set by the
     * time the runnable runs.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
