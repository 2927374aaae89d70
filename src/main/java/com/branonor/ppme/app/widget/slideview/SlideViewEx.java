/*
 * Turns horizontal finger drags into scroll positions that reveal or hide the menu.
 * onInterceptTouchEvent decides when a gesture becomes a drag and takes it from the children.
 * onTouchEvent then follows the finger through moveMenu and, on release, opens or closes the menu
 * by fling speed or by how far it was revealed. Both outcomes run one shared ObjectAnimator on
 * scrollX, created in the first onMeasure, so openMenu and closeMenu do nothing before measuring.
 * lastX, lastY, isDragging and menuOffsetX carry gesture state between the two touch methods.
 */
package com.branonor.ppme.app.widget.slideview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.branonor.ppme.app.util.AnimatorUtils;
import com.branonor.ppme.app.util.Logger;

/**
 * <p>
 * 这个控件就是用来处理拖动功能的
 * </p>
 */
public class SlideViewEx extends AbsSlideView {
    /**
     * Animation length in ms, and the width in raw px from the screen's left edge inside which a
     * closed menu can start to be dragged.
     */
    private static final long DEFAULT_DURATION = 250;
    private static final float DEFAULT_EDGE_RANGE = 100.0F;
	private ObjectAnimator mObjectAnimator;
	private float lastX, lastY;
	private float mStartX = 0;
	/** 是否正在拖拽主内容区，即slideView的contentView */
	private boolean isDragging = false;
	/**
	 * Direction of the last drag move; the fling checks use it to pick open (right) or close
	 * (left).
	 */
	public static final int SLIDE_DIRECTION_LEFT = 0;
	public static final int SLIDE_DIRECTION_RIGHT = 1;
	private int mSlideDirection = SLIDE_DIRECTION_LEFT;
	private VelocityTracker mVelocityTracker;
	/**
	 * Upper bound, in px per second, for velocities the tracker computes.
	 */
	private int mMaxVelocity;

	/**
	 * This hides AbsSlideView.menuOffsetX. This class uses only its own field, which onLayout
	 * resets whenever the parent resets its own.
	 */
	private int menuOffsetX;

	public SlideViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMaxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
	}

	@Override
	public void scrollContentTo(int scrollY) {
		// Not implemented now.
	}

	@Override
	public void setScale(float scale) {
		// Not implemented now.
	}

	@Override
	public void handleStyledAttributes(TypedArray a) {
	// Not implemented now.
	
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The parent has just closed the menu, so the drag starts again from offset 0.
		if (changed) {
			menuOffsetX = 0;
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}


	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mObjectAnimator == null) {
            
            // Animates the "scrollX" property through setScrollX; the start value set here is
            // replaced by setIntValues in openMenu and closeMenu.
            mObjectAnimator = ObjectAnimator.ofInt(this, "scrollX", menuWidth);
            mObjectAnimator.setDuration(DEFAULT_DURATION);
            mObjectAnimator.setInterpolator(new DecelerateInterpolator());
        }
    }
//	封装用户自定义，拖动的条件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!isDragEnabled())
			return false;
		
		final int action = event.getAction();
		
        // An up or cancel ends any drag and leaves the event to the children.
        if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP) {
            isDragging = false;
            return false;
        }
        
        // Once a drag has begun, every later non-down event is intercepted and goes to
        // onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && isDragging) {
            return true;
        }
        
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			mStartX = lastX;
			// 菜单打开时点在主内容区
			if (lastX > menuWidth && isMenuOpen) {
				return true;
			}
			isDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isReadyForPullStart()) {
				final float x = event.getRawX();
				if (isHorizontalMoving(event)) {
					// && binds tighter than ||, so a drag starts when both the start x and the
					// current x lie in the edge range, or whenever the menu is open.
					if (x < DEFAULT_EDGE_RANGE && mStartX < DEFAULT_EDGE_RANGE || isMenuOpen()) {
						lastY = event.getY();
						lastX = event.getX();
						isDragging = true;
					}
				}
			}
			break;
		}
		return isDragging;
	}
	
	private boolean isHorizontalMoving(MotionEvent event){
		// The move counts as horizontal only when x travel exceeds both the touch slop and the y
		// travel: with slop 8, dx 12 and dy 5 qualify, but dx 12 and dy 15 do not.
		float distanceY = Math.abs(event.getY() - lastY);
		float distanceX = Math.abs(event.getX() - lastX);
		return distanceX > mTouchSlop && distanceX > distanceY;
	}
	
//	这个在里面实现是否可以拖动
	private boolean isReadyForPullStart() {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if (!isDragEnabled())
			return false;
		
		// A down that touches a screen edge, shown by set edge flags, is left unhandled.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
			return false;
		}
		int curX = (int) ev.getX();
		int curY = (int) ev.getY();
		// Reveal distance after this move: the current offset plus the finger's x change. Example:
		// menuOffsetX 100, lastX 200 and curX 230 give 130.
		int newMenuOffsetX = (int) (menuOffsetX + curX - lastX);

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPullStart()) {
				lastX = ev.getX(0);
				lastY = ev.getY(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if(isDragging){
			isDragging = false;
			// A fast fling decides first: a left fling closes and a right fling opens, and each
			// path releases the tracker.
			if (isNegativeSpeed()) {
				lastX = 0;
				closeMenu();
				releaseVelocityTracker();
				return true;
			}
			if(isPositiveSpeed()){
				lastX = menuWidth;
				openMenu();
				releaseVelocityTracker();
				return true;
			}
			
			// 拖动距离不足则关闭菜单，否则打开
			if (newMenuOffsetX < openThreshold) {
				lastX = 0;
				closeMenu();
			} else {
				lastX = menuWidth;
				openMenu();
			}
			releaseVelocityTracker();
			return true;
			
			}
			
			// Not dragging: a tap released on the content while the menu is open closes it.
			if (lastX > menuWidth && isMenuOpen) {
				lastX = 0;
				closeMenu();
			}
			releaseVelocityTracker();
			break;
		case MotionEvent.ACTION_MOVE:
			// Stops any running open or close animation so the finger controls the scroll
			// position.
			mObjectAnimator.cancel();
			if (isDragging) {
				acquireVelocityTracker(ev);
				float dx = curX - lastX;
				mSlideDirection = dx > 0 ? SLIDE_DIRECTION_RIGHT : SLIDE_DIRECTION_LEFT;
				lastX = curX;
				lastY = curY;
				moveMenu(newMenuOffsetX);
				return true;
			}else if(isHorizontalMoving(ev) && (ev.getRawX() < DEFAULT_EDGE_RANGE || isMenuOpen())){
				lastY = ev.getY();
				lastX = ev.getX();
				isDragging = true;
				return true;
			}
			break;
			

			
		}
		return false;
	}
	
	private boolean isPositiveSpeed(){
		boolean flag = false;
		if(mVelocityTracker != null){
			// Units of 1000 give px per second, capped at mMaxVelocity; the test uses the speed's
			// size and takes the direction from mSlideDirection. Without a tracker, meaning no
			// drag moves were recorded, it returns false.
			mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
			float velocity = mVelocityTracker.getXVelocity();
			Logger.d(this, "isPositiveSpeed = " + (velocity > 3000 && mSlideDirection == SLIDE_DIRECTION_RIGHT));
			flag = Math.abs(velocity) > 3000 && mSlideDirection ==SLIDE_DIRECTION_RIGHT;
		}
		return flag;
	}
	
	private boolean isNegativeSpeed(){
		boolean flag = false;
		if(mVelocityTracker != null){
			mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
			float velocity = mVelocityTracker.getXVelocity();
			flag = Math.abs(velocity) > 3000 && mSlideDirection == SLIDE_DIRECTION_LEFT;
		}
		return flag;
	}
	
	private void releaseVelocityTracker(){
		if(mVelocityTracker != null){
			// Recycled trackers go back to a shared pool, so the field is cleared and the next
			// drag obtains a fresh one.
			mVelocityTracker.clear();
	        mVelocityTracker.recycle();
	        mVelocityTracker = null;
		}
	}
	
	private void acquireVelocityTracker(final MotionEvent event){
		if(mVelocityTracker == null){
			// Only drag moves are added, so the measured speed reflects the drag alone.
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	/** 按偏移量移动菜单，只在(0, menuWidth)范围内生效。 */
	private void moveMenu(int offsetX) {
		// Offsets outside the open range are ignored rather than clamped, so the last position
		// stays; with a 250 px menu, offset 260 does nothing. scrollX = menuWidth - offset, so 0
		// means closed and 250 fully open, and any partial reveal counts as open.
		if (offsetX <= 0 || offsetX >= menuWidth) {
			return;
		}
		scrollTo(menuWidth - offsetX, 0);
		menuOffsetX = offsetX;
		isMenuOpen = true;
	}

	@Override
	public boolean isMenuOpen() {
		return isMenuOpen;
	}

	@Override
	public boolean isMenuClosed() {
		return !isMenuOpen;
	}

	@Override
	public void closeMenu() {
		// State changes as soon as the animation starts, not when it ends; the target scrollX of
		// menuWidth hides the menu.
		if(mObjectAnimator != null){
		    mObjectAnimator.setIntValues(menuWidth);
		    mObjectAnimator.start();
		    menuOffsetX = 0;
		    Logger.d(getClass(), "closeMenu");
		    isMenuOpen = false;
		}
	}

	@Override
	public void openMenu() {
	    
	    if(mObjectAnimator != null){
    		// A target scrollX of 0 shows the whole menu.
    		mObjectAnimator.setIntValues(0);
    		mObjectAnimator.start();
    		Logger.d(getClass(), "openMenu");
    		menuOffsetX = menuWidth;
    		isMenuOpen = true;
	    }
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AnimatorUtils.cancelAnim(mObjectAnimator);
	}
}
