/*
 * A horizontally sliding panel: a RelativeLayout whose required handle child (a
 * HorizontalDragView) moves together with a separate PanelContent view along a track as wide as
 * this layout. Touches on the handle go to a GestureDetector: scrolls update mTrackX and enter
 * TRACKING, and flings enter FLYING. The generalAnimation runnable then picks start and end
 * offsets and runs paired TranslateAnimations on the content and the handle. When the handle
 * animation ends, the state returns to READY and postProcess swaps the handle drawable and
 * notifies the OnPanelListener. mState and mIsShrinking are shared by every path, and setState
 * pushes a matching offset to the content view once one is set.
 */
package com.galrarel.qianbao.im.views.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

/**
 * 滑动式面板
 */
public class PanelTrajectory extends RelativeLayout implements AnimationTime, PanelGestureEvent {

    private static final String TAG = PanelTrajectory.class.getSimpleName();

    /**
     * Styleable attributes are read by index: 0 is the animation duration (default 750 ms), 3 is
     * linear flinging, 4 and 5 are the opened and closed handle drawables, and 1 is the required
     * handle id.
     */
    public PanelTrajectory(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ad);

        mDuration = a.getInteger(0, 750);                       // 动画完成所需要的时间
        mLinearFlying = a.getBoolean(3, false);                 // 惯性滑动是否需要线性

        mOpenedHandle = a.getDrawable(4);
        mClosedHandle = a.getDrawable(5);

        // The exception is only built here and thrown after recycle(), so the TypedArray is
        // released even when the handle id is missing.
        IllegalArgumentException e = null;
        mHandleId = a.getResourceId(1, 0);
        if (mHandleId == 0)
            e = new IllegalArgumentException(a.getPositionDescription() + ": The handle attribute is required and must refer to a valid child.");
        a.recycle();//释放TypedArray
        if (e != null)
            throw e;
        // No content view is set yet, so this call only records READY.
        setState(State.READY);
        mGestureListener = new PanelOnGestureListener();
        mGestureDetector = new GestureDetector(mGestureListener);
        // With long press disabled, holding a finger still before dragging keeps producing scroll
        // events.
        mGestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public boolean isInAnim() {
        return mState == State.ANIMATING;
    }

    @Override
    public void resetState() {
        setState(State.READY);
    }

    @Override
    public void cancelRawGesture() {
        setState(State.READY);
        // This flips mIsShrinking back, undoing the direction that doReady chose when the gesture
        // began.
        mIsShrinking = !mIsShrinking;
    }

    @Override
    public void reset() {
        mHandle.reset();
    }

    /**
     * The normal cycle is READY, then ABOUT_TO_ANIMATE from doReady, then optionally TRACKING or
     * FLYING from gestures, then ANIMATING, then READY again after the handle animation ends.
     */
    enum State {
        ABOUT_TO_ANIMATE,
        ANIMATING,
        READY,
        TRACKING,
        FLYING
    }

    HorizontalDragView mHandle;

    PanelContent mContentView;

    int mDuration;

    State mState;

    /**
     * The drag offset, clamped to the range from -mTrajectoryWidth to 0. dispatchDraw applies it
     * during TRACKING and FLYING, and it is reset to 0 before animating.
     */
    float mTrackX;

    float mVelocitx;

    /**
     * True when the current movement closes the panel. On that path the handle travels from
     * -mTrajectoryWidth back to 0.
     */
    boolean mIsShrinking;

    boolean mBringToFront;

    /**
     * The full travel distance, which is the layout width set in onLayout.
     */
    int mTrajectoryWidth;

    private Drawable mOpenedHandle;
    private Drawable mClosedHandle;
    private int mHandleId;

    Interpolator mInterpolator;

    private OnPanelListener panelListener;

    boolean mLinearFlying;

    private PanelOnGestureListener mGestureListener;

    GestureDetector mGestureDetector; // 触摸面板手势判断控制类

    /**
     * The content offset follows the state. Opening in ABOUT_TO_ANIMATE gives the width; TRACKING
     * or FLYING gives mTrackX + width, so width 600 with mTrackX -200 gives 400; every other case
     * gives 0. No invalidate is posted while ANIMATING, because the running animations redraw.
     */
    public void setState(State state) {
        mState = state;
        if (mContentView != null) {
            if (mState == State.ABOUT_TO_ANIMATE && !mIsShrinking) {
                mContentView.setDeltaX(mTrajectoryWidth);
            } else if (mState == State.TRACKING || mState == State.FLYING) {
                mContentView.setDeltaX((int) mTrackX + mTrajectoryWidth);
            } else {
                mContentView.setDeltaX(0);
            }
            if (mState != State.ANIMATING) {
                mContentView.postInvalidate();
            }

        }
    }

    public State getState() {
        return mState;
    }

    public void setOnPanelListener(OnPanelListener listener) {
        panelListener = listener;
    }

    public void reversePanelTendency() {
        mIsShrinking = !mIsShrinking;
    }

    public void setPanelContent(PanelContent contentView) {
        mContentView = contentView;
        // A tap on the content's back view runs the same open/close toggle as the open-click
        // listener, but without bringing the panel to front.
        mContentView.getBackView().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (doReady()) {
                    post(generalAnimation);
                }
            }
        });

        mContentView.setAnimationTime(this);
        // The content receives the same runnable and detector, so gestures on it drive this same
        // state machine.
        mContentView.initBody(generalAnimation, mGestureDetector, this);
    }

    /**
     * 页面滑动发生手势时的一些控制类
     */
    class PanelOnGestureListener implements GestureDetector.OnGestureListener {
        /**
         * The finger position in track coordinates, accumulated since onDown.
         */
        float scrollX;
        float scrollY;

        public void setScroll(int x, int y) {
            scrollX = x;
            scrollY = y;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d("onDown", "onDown");
            // doReady fixes the direction from the content's active flag; it only acts from READY.
            doReady();
            scrollY = 0;
            // Scrolling starts from the resting handle position: -width when the panel is open and
            // closing, otherwise 0. Returning true makes the detector keep delivering the gesture.
            scrollX = mIsShrinking ? -mTrajectoryWidth : 0;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // A rightward fling is accepted only when there is no content or the content is
            // dragged horizontally. A leftward fling is accepted only when the handle is dragged
            // horizontally. Zero velocity passes both checks.
            if ((!(velocityX > 0) || mContentView == null || mContentView.isHorizontalDragged()) &&
                    (!(velocityX < 0) || mHandle.isHorizontalDragged())) {
                setState(State.FLYING);
                mVelocitx = velocityX;
                post(generalAnimation);
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            Log.d("onScroll", "onScroll mIsShrinking:" + mIsShrinking);
            // While the panel is open, scrolls are ignored unless the content itself is being
            // dragged horizontally.
            if (mIsShrinking && mContentView != null && !mContentView.isHorizontalDragged()) {
                return false;
            }
            Log.d("onScroll", "distanceX:" + distanceX);
            // distanceX is the previous position minus the current one, so it is negated. With
            // width 600 while closing, scrollX -600 and a 50 px move to the right give -550.
            scrollX += -distanceX;
            float clampedX = ensureRange(scrollX, -mTrajectoryWidth, 0);
            if (clampedX != mTrackX) {
                mTrackX = clampedX;
                postInvalidate();
                if (mContentView != null) {
                    mContentView.setVisibility(View.VISIBLE);
                }
            }
            setState(State.TRACKING);
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    // 这个事件将发生手势事件处理后需要动画的事件。
    Runnable generalAnimation = new Runnable() {

        @Override
        public void run() {
            // A positive (rightward) fling velocity means closing, and a negative one means
            // opening.
            if (mState == State.FLYING)
                mIsShrinking = mVelocitx > 0;
            final int startX, endX;
            if (!mIsShrinking) {
                startX = 0;
                endX = -mTrajectoryWidth;

            } else {
                startX = -mTrajectoryWidth;
                endX = 0;
            }

            final int duration;
            int from;
            int moveTo;

            if (mState == State.TRACKING) {
                // 拖动结束时移向距离更近的一端
                if (Math.abs(mTrackX - startX) < Math.abs(mTrackX - endX)) {
                    mIsShrinking = !mIsShrinking;
                    moveTo = startX;
                } else {
                    moveTo = endX;
                }
                from = (int) mTrackX;
            } else if (mState == State.FLYING) {
                // A fling always continues from the current drag offset to the end of the chosen
                // direction.
                from = (int) mTrackX;
                moveTo = endX;
            } else {
                // Taps and clicks travel the full distance from start to end.
                from = startX;
                moveTo = endX;
            }

            if (mState == State.FLYING && mLinearFlying) {
                // Velocity is in pixels per second. Moving from -200 to -600 at 2000 px/s gives
                // 200 ms, clamped to the range 20 to 1000.
                int calculatedDuration = (int) (1000 * Math.abs((moveTo - from) / mVelocitx));
                calculatedDuration = (int) ensureRange(calculatedDuration, 20, 1000);

                duration = calculatedDuration;
            } else {
                // The duration is proportional to the distance: 750 × 400 / 600 gives 500 ms. It
                // is 0 when the panel is already at the target.
                duration = mDuration * Math.abs(moveTo - from) / mTrajectoryWidth;
            }

            // mTrackX is cleared and the state set to ANIMATING, so the content offset becomes 0
            // and dispatchDraw stops translating. The animations' own start offsets take over from
            // there.
            mTrackX = 0;
            setState(State.ANIMATING);

            // With nothing to move, the listener's finishing steps run immediately instead of
            // waiting for an animation end.
            if (duration == 0) {
                setState(State.READY);
                if (mIsShrinking && mContentView != null) {
                    mContentView.setPanelActive(false);
                }
                postProcess();
            } else {
                // The content stays one track width to the right of the handle's offset, matching
                // setState's deltas.
                TranslateAnimation animation = new TranslateAnimation(mTrajectoryWidth + from, mTrajectoryWidth + moveTo, 0, 0);
                animation.setDuration(duration);
                if (mState == State.FLYING && mLinearFlying) {
                    animation.setInterpolator(new LinearInterpolator());
                } else {
                    if (mInterpolator != null) {
                        animation.setInterpolator(mInterpolator);
                    }
                }
                if (mContentView != null) {
                    mContentView.setVisibility(View.VISIBLE);
                    mContentView.startAnimation(animation);
                }
                TranslateAnimation handleAnimation = new TranslateAnimation(from, moveTo, 0, 0);
                handleAnimation.setDuration(duration);
                // Only the handle animation has the listener, so finishing depends on it; both
                // animations share one duration.
                handleAnimation.setAnimationListener(handleAnimationListener);
                if (mState == State.FLYING && mLinearFlying) {
                    handleAnimation.setInterpolator(new LinearInterpolator());
                } else {
                    if (mInterpolator != null) {
                        handleAnimation.setInterpolator(mInterpolator);
                    }
                }
                mHandle.startAnimation(handleAnimation);
            }
        }
    };

    Animation.AnimationListener handleAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // After closing, the content is marked inactive before the state resets.
            if (mIsShrinking && mContentView != null) {
                mContentView.setPanelActive(false);
            }
            if (mContentView != null) {
                mContentView.clearAnimation();
            }
            clearAnimation();
            setState(State.READY);
            postProcess();
        }
    };

    /**
     * 轻点 Handle 时的来回提示动画
     */
    Runnable noticeAnimation = new Runnable() {

        @Override
        public void run() {
            // The nudge moves both views 30 px left and back, 300 ms each way. The touch listener
            // sets mIsShrinking before posting this, so the shared end listener reports the panel
            // as closed.
            setState(State.ANIMATING);
            TranslateAnimation animation = new TranslateAnimation(mTrajectoryWidth, mTrajectoryWidth - 30, 0, 0);
            animation.setDuration(300);
            animation.setInterpolator(new DecelerateInterpolator(1));
            animation.setRepeatCount(1);
            animation.setRepeatMode(Animation.REVERSE);
            if (mContentView != null) {
                mContentView.setVisibility(View.VISIBLE);
                mContentView.startAnimation(animation);
            }
            TranslateAnimation handleAnimation = new TranslateAnimation(0, -30, 0, 0);
            handleAnimation.setDuration(300);
            handleAnimation.setAnimationListener(handleAnimationListener);
            handleAnimation.setInterpolator(new DecelerateInterpolator(1));
            handleAnimation.setRepeatCount(1);
            handleAnimation.setRepeatMode(Animation.REVERSE);
            mHandle.startAnimation(handleAnimation);
        }
    };

    /**
     * 面板打开或关闭的事件
     */
    final boolean doReady() {
        // Returns true only when a toggle was started from READY with content present. The content
        // is activated before opening, so it is in place during the animation.
        boolean changed = false;
        if (mState == State.READY && mContentView != null) {
            mIsShrinking = mContentView.isPanelActive();
            setState(State.ABOUT_TO_ANIMATE);
            if (!mIsShrinking) {
                mContentView.setPanelActive(true);
            }
            changed = true;
        }
        return changed;
    }

    /**
     * 设置面板展开关闭后Handle的图标变化
     */
    final void postProcess() {
        // A missing drawable leaves the current handle background unchanged. The listener still
        // hears the new open or closed state.
        if (mIsShrinking && mClosedHandle != null) {
            mHandle.setBackgroundDrawable(mClosedHandle);
        } else if (!mIsShrinking && mOpenedHandle != null) {
            mHandle.setBackgroundDrawable(mOpenedHandle);
        }
        if (panelListener != null) {
            if (mIsShrinking)
                panelListener.onPanelClosed(this);
            else
                panelListener.onPanelOpened(this);
        }
    }

    public GestureDetector getmGestureDetector() {
        return mGestureDetector;
    }

    public Runnable getGeneralAnimation() {
        return generalAnimation;
    }

    public void setInterpolator(Interpolator i) {
        mInterpolator = i;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The handle is looked up after inflation. Without it, the panel cannot work, so a missing
        // handle fails loudly.
        mHandle = (HorizontalDragView) findViewById(mHandleId);
        if (mHandle == null) {
            throw new RuntimeException("Your Panel must have a child View whose id attribute is 'R.id." + getResources().getResourceEntryName(mHandleId) + "'");
        }
        mHandle.setOnTouchListener(touchListener);
        mHandle.setClickable(true);
        if (mClosedHandle != null) {
            mHandle.setBackgroundDrawable(mClosedHandle);
        }
    }

    /**
     * Handle 的触摸事件
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            NBSEventTrace.onTouchEvent(v, event);
            // Touches are ignored mid-animation, so a new gesture cannot restart the cycle.
            if (mState == State.ANIMATING) {
                return false;
            }
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (mBringToFront)
                    bringToFront();
                if (mContentView != null)
                    mContentView.reset(); // 先重置自身的状态值
            }
            // When the detector consumes the event (down, scroll, or an accepted fling), the
            // UP/CANCEL handling below is skipped. Returning false leaves the handle's own click
            // handling active.
            if (mGestureDetector.onTouchEvent(event)) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                // A drag released without a fling snaps to the nearer end. A touch with no drag in
                // either direction plays the nudge instead.
                if (mHandle.isHorizontalDragged()) {
                    post(generalAnimation);
                } else if (!mHandle.isVerticalDragged()) {
                    mIsShrinking = true;
                    post(noticeAnimation);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // A cancel without a horizontal drag reverts the direction and deactivates the
                // content.
                if (!mHandle.isHorizontalDragged()) {
                    cancelRawGesture();
                    if (mContentView != null)
                        mContentView.setPanelActive(false);
                }
            }
            return false;
        }
    };

    /**
     * 点击打开面板的事件
     */
    private View.OnClickListener openAnimClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if (mBringToFront)
                bringToFront();
            if (doReady()) {
                post(generalAnimation);
            }
        }
    };

    public View.OnClickListener getOpenAnimClickListener() {
        return openAnimClickListener;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() != null) {
            // Set once the panel is attached with a parent, so later handle touches and open
            // clicks raise the panel above its siblings.
            mBringToFront = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The track width is recomputed on every layout, so a resize changes the drag range and
        // the animation distances.
        mTrajectoryWidth = right - left;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // While dragging or flinging, all children shift by mTrackX before drawing.
        if (mState == State.TRACKING || mState == State.FLYING) {
            canvas.translate(mTrackX, 0);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Clamps to the range min..max: with min -600 and max 0, a value of -650 gives -600 and 20
     * gives 0.
     */
    final float ensureRange(float v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    /**
     * 设置活动打开与关闭面板的自定义
     */
    public void setOpenView(View v) {
        // Any outside view given here opens or closes the panel on click, through the same doReady
        // path.
        v.setOnClickListener(openAnimClickListener);
    }

}
