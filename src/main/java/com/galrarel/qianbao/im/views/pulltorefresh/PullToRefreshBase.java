/*
 * Lays out the header, a frame holding the refreshable view, and the footer in a column, with
 * negative padding hiding both ends, so a negative scrollY reveals the header and a positive one
 * the footer. A vertical move past the touch slop at a ready end starts a drag. pullEvent turns
 * the finger's travel into scroll and moves between PULL_TO_REFRESH and RELEASE_TO_REFRESH, and
 * lifting the finger either starts REFRESHING or resets. setState is where the state changes and
 * where the layouts and pull-event listener are updated, while mCurrentMode picks the refreshing
 * end and the listener method. Every scroll passes through setHeaderScroll and is animated by at
 * most one ValueAnimator.
 */
package com.galrarel.qianbao.im.views.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;

/**
 * A vertical container around a scrolling view (the refreshable view). Dragging the content down
 * while it is at its top (or up while at its bottom) pulls out a header (footer); releasing it
 * farther out than the header's height starts a refresh and calls the {@link OnRefreshListener} or
 * {@link OnRefreshListener2}. {@link #onRefreshComplete()} ends the refresh. The {@link Mode} says
 * which ends may be pulled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** How much farther the finger moves than the content. */
    static final float FRICTION = 2.0f;
    /**
     * Duration of every animated scroll, whether snapping out to a refresh position or back to 0.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * Reads the ptrMode attribute: 0, 2 and 3 give DISABLED, PULL_FROM_END and BOTH, and 1 or
         * any other value gives PULL_FROM_START.
         */
        static Mode mapIntToValue(int value) {
            switch (value) {
                case 0: return DISABLED;
                case 2: return PULL_FROM_END;
                case 3: return BOTH;
                default: return PULL_FROM_START;
            }
        }

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        /** The header was pulled out and released (or a refresh from the start was asked for). */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** The footer was pulled out and released (or a refresh from the end was asked for). */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /** Told the pull offset of the content: negative while pulled from the start, positive from the end. */
    public interface OnScrollPositionListener {
        void onScrollPosition(int scrollY, boolean scrollOver);
    }

    T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private LoadingLayoutProxy mLoadingLayoutProxy;

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * Only ever PULL_FROM_START or PULL_FROM_END, since setMode, setCurrentMode and beginDrag
     * assign no other value. It picks the layout that shows refreshing, the scroll target and the
     * Listener2 method.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;

    private boolean mScrollingWhileRefreshingEnabled = false;
    private boolean mDirectReset = false;
    private boolean mAllowOverScroll = false;

    private final int mTouchSlop;
    private boolean mIsBeingDragged = false;
    /** The drag goes in a direction the mode doesn't refresh from: it only stretches the content. */
    private boolean mOverScrollOnly = false;
    /**
     * The end the current drag pulls, used by pullEvent and the pull and release labels. It
     * differs from mCurrentMode when a drag only stretches the content.
     */
    private Mode mDragMode = Mode.PULL_FROM_START;
    /**
     * mInitialMotionY is the down point that the pull offset is measured from. The last X and Y
     * are where slop is measured from and, once dragging, the latest finger position.
     */
    private float mInitialMotionY, mLastMotionX, mLastMotionY;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private OnPullEventListener<T> mOnPullEventListener;
    private OnScrollPositionListener mOnScrollPositionListener;
    /**
     * The running scroll animation, or null; at most one runs, because smoothScrollTo and
     * beginDrag cancel it first.
     */
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Mode mode = Mode.PULL_FROM_START;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            // Without the attribute the mode stays PULL_FROM_START, and the attribute's default of
            // 1 maps to the same mode.
            if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
                mode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 1));
            }
            mScrollingWhileRefreshingEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);
            a.recycle();
        }
        // Runs inside this constructor, before any field initialisers of the subclass, so the
        // subclass's implementation must not depend on its own fields.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mHeaderLayout = new LoadingLayout(context, Mode.PULL_FROM_START);
        mFooterLayout = new LoadingLayout(context, Mode.PULL_FROM_END);
        // super.addView bypasses this class's addView, which would send the view into the
        // refreshable view. From top to bottom the order is header, content, footer.
        super.addView(mHeaderLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the wrapper take all the height left after the header and
        // footer.
        super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadingLayoutProxy = new LoadingLayoutProxy(mHeaderLayout, mFooterLayout);
        // Comes last because setMode sets the layouts' visibility and the padding that hides them,
        // so both layouts must exist.
        setMode(mode);
    }

    /** Creates the scrolling view that this one wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its very top, so a pull from the start may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its very bottom, so a pull from the end may begin. */
    protected abstract boolean isReadyForPullEnd();

    /** Children given in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Child views declared in XML under this view arrive here, since the other addView
        // overloads end in this one.
        T refreshableView = getRefreshableView();
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    protected final LoadingLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    protected final LoadingLayout getFooterLayout() {
        return mFooterLayout;
    }

    /** Height of the header's visible part: a pull beyond it refreshes on release. */
    public final int getHeaderContentSize() {
        return mHeaderLayout.getContentSize();
    }

    public final int getFooterContentSize() {
        return mFooterLayout.getContentSize();
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode == null) {
            mode = Mode.DISABLED;
        }
        mMode = mode;
        mHeaderLayout.setVisibility(mode.showHeaderLoadingLayout() ? View.VISIBLE : View.GONE);
        mFooterLayout.setVisibility(mode.showFooterLoadingLayout() ? View.VISIBLE : View.GONE);
        // Starts each mode on a definite end: PULL_FROM_END for that mode, and PULL_FROM_START for
        // BOTH and DISABLED as well.
        mCurrentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        // Recomputes the hiding padding, since a layout just made gone must no longer be offset.
        refreshLoadingViewsSize();
    }

    /** Switches the ends that may be pulled for the time being (a tab that pages differently). */
    public final void setTempMode(Mode mode) {
        setMode(mode);
    }

    /** The end the next refresh counts as coming from (decides which listener method is called). */
    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setCurrentMode(Mode mode) {
        if (mode == Mode.PULL_FROM_START || mode == Mode.PULL_FROM_END) {
            mCurrentMode = mode;
        }
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public final boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh();
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        mScrollingWhileRefreshingEnabled = enabled;
    }

    public final boolean isScrollingWhileRefreshingEnabled() {
        return mScrollingWhileRefreshingEnabled;
    }

    /** When set, the end of a refresh puts the content back at once instead of scrolling it back. */
    public final void setDirectReset(boolean directReset) {
        mDirectReset = directReset;
    }

    /** When set, the content may also be stretched at an end the mode doesn't refresh from. */
    public final void setAllowOverScroll(boolean allowOverScroll) {
        mAllowOverScroll = allowOverScroll;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // The two listener kinds are exclusive, so setting one clears the other.
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    public final void setOnScrollPositionListener(OnScrollPositionListener listener) {
        mOnScrollPositionListener = listener;
    }

    /** Starts a refresh from the current mode's end, showing the header (footer). */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        // Does nothing while already refreshing, so the listener is not called again. With
        // doScroll false the layout still shows refreshing and the listener runs, but the content
        // stays where it is.
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /**
     * Starts a refresh once the current message is handled (so after the screen being created is
     * laid out), through the given handler or else the main thread's.
     */
    public final void setRefreshingOnCreate(Handler handler) {
        // Without a handler, one on the main looper is used, so the refresh starts on the UI
        // thread whichever thread calls this.
        Handler h = handler != null ? handler : new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });
    }

    /** Ends the refresh: the header (footer) goes back and shows its pull label again. */
    public final void onRefreshComplete() {
        // Does nothing unless refreshing, so a repeated or late call does not move the content.
        if (isRefreshing()) {
            setState(State.RESET, false);
        }
    }

    final void setState(State state, boolean doScroll) {
        // Assigned before the switch so that isRefreshing, the layouts and the pull-event listener
        // all see the new state.
        mState = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            // The pull and release labels follow the end being dragged, while refreshing follows
            // mCurrentMode.
            case PULL_TO_REFRESH:
                (mDragMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout).pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                (mDragMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout).releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(doScroll);
                break;
            default:
                break;
        }
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, mState, mCurrentMode);
        }
    }

    /**
     * Called for RESET. It ends any drag, puts both layouts back on their pull label, and returns
     * the content to scroll 0, either at once or over 200 ms depending on mDirectReset.
     */
    private void onReset() {
        mIsBeingDragged = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        if (mDirectReset) {
            stopScrollAnimation();
            setHeaderScroll(0);
        } else {
            smoothScrollTo(0);
        }
    }

    private void onRefreshing(boolean doScroll) {
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        layout.refreshing();
        if (doScroll) {
            // A negative scroll reveals the header. With a 120 px header the target is -120, which
            // shows it exactly; a footer gives +120.
            smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? getFooterContentSize() : -getHeaderContentSize());
        }
        callRefreshListener();
    }

    /**
     * Since the two listener kinds are exclusive, at most one is called; OnRefreshListener2 gets
     * the method for mCurrentMode's end.
     */
    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private boolean canPull(Mode end) {
        // An end may be dragged if the mode refreshes from it or over-scrolling is allowed;
        // beginDrag tells these two cases apart.
        boolean permitted = end == Mode.PULL_FROM_START ? mMode.showHeaderLoadingLayout() : mMode.showFooterLoadingLayout();
        return permitted || mAllowOverScroll;
    }

    private boolean isReadyForPull() {
        return (canPull(Mode.PULL_FROM_START) && isReadyForPullStart())
                || (canPull(Mode.PULL_FROM_END) && isReadyForPullEnd());
    }

    /**
     * With DISABLED and no over-scroll, both touch methods return false at once and children get
     * every event.
     */
    private boolean isTouchEnabled() {
        return mMode.permitsPullToRefresh() || mAllowOverScroll;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isTouchEnabled()) {
            return false;
        }
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every further event is taken from the child, and the framework
        // sends the child a cancel.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = event.getY();
                mLastMotionX = event.getX();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While refreshing with scrolling not allowed, moves are taken so the refreshable
                // view cannot scroll.
                if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true;
                }
                startDragIfPulled(event);
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    private void startDragIfPulled(MotionEvent event) {
        final float y = event.getY(), x = event.getX();
        final float dy = y - mLastMotionY;
        final float dx = x - mLastMotionX;
        // mLastMotionY stays at the down point until a drag begins, so dy is the whole travel
        // since the touch. Example: with a slop of 16, dy 20 and dx 5 start a pull from the start
        // if the top is ready, while dy 20 with dx 25 does nothing because the move is more
        // sideways.
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy >= 1f && canPull(Mode.PULL_FROM_START) && isReadyForPullStart()) {
                beginDrag(Mode.PULL_FROM_START, y);
            } else if (dy <= -1f && canPull(Mode.PULL_FROM_END) && isReadyForPullEnd()) {
                beginDrag(Mode.PULL_FROM_END, y);
            }
        }
    }

    private void beginDrag(Mode end, float y) {
        mLastMotionY = y;
        mIsBeingDragged = true;
        mDragMode = end;
        // The drag only stretches the content when a refresh is running or the mode does not
        // refresh from this end, which is possible only with over-scroll allowed. In that case
        // mCurrentMode keeps the end of any running refresh.
        mOverScrollOnly = isRefreshing() || !(end == Mode.PULL_FROM_START ? mMode.showHeaderLoadingLayout() : mMode.showFooterLoadingLayout());
        if (!mOverScrollOnly) {
            mCurrentMode = end;
        }
        stopScrollAnimation();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled()) {
            return false;
        }
        if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event, which happens only when an end is ready, makes the rest
                // of the gesture come here when no child took it.
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag may also start here, for gestures this view claimed at the down event and
                // so never intercepted.
                if (!mIsBeingDragged) {
                    startDragIfPulled(event);
                }
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A refresh starts only past the threshold and with a listener set; otherwise
                    // the content goes back to 0 below.
                    if (mState == State.RELEASE_TO_REFRESH
                            && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    // A drag made during a refresh snaps back to the refreshing offset rather than
                    // 0, which keeps the refreshing layout in view.
                    if (isRefreshing()) {
                        smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? getFooterContentSize() : -getHeaderContentSize());
                        return true;
                    }
                    setState(State.RESET, false);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Turns the finger's travel since the down point into scroll at half rate and updates the
     * state. Example: pulling from the start, a down at y 100 and a finger now at 400 give
     * min(-300, 0) / 2 = -150; with a 120 px header, 150 > 120, so the state becomes
     * RELEASE_TO_REFRESH.
     */
    private void pullEvent() {
        final int newScroll;
        final int itemDimension;
        if (mDragMode == Mode.PULL_FROM_END) {
            // The clamp at 0 stops the content moving past its resting place when the finger goes
            // back beyond the down point.
            newScroll = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = getFooterContentSize();
        } else {
            newScroll = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = getHeaderContentSize();
        }
        setHeaderScroll(newScroll);
        // Over-scroll-only drags and drags during a refresh move the content but change no state.
        // A state is set only when it differs, so the listener hears each change once.
        if (newScroll != 0 && !mOverScrollOnly && !isRefreshing()) {
            if (itemDimension >= Math.abs(newScroll)) {
                if (mState != State.PULL_TO_REFRESH) {
                    setState(State.PULL_TO_REFRESH, false);
                }
            } else if (mState != State.RELEASE_TO_REFRESH) {
                setState(State.RELEASE_TO_REFRESH, false);
            }
        }
    }

    /** Moves the content by value pixels (negative: header shows) and tells the position listener. */
    protected final void setHeaderScroll(int value) {
        // The limit is the larger of the view's height and four times the larger content size. For
        // example, content of 120 px and a height of 1000 px allow -1000 to 1000.
        int max = Math.max(getHeight(), Math.max(getHeaderContentSize(), getFooterContentSize()) * 4);
        value = Math.max(-max, Math.min(max, value));
        scrollTo(0, value);
        if (mOnScrollPositionListener != null) {
            mOnScrollPositionListener.onScrollPosition(value, true);
        }
    }

    private void stopScrollAnimation() {
        if (mScrollAnimator != null) {
            // The field is cleared before cancel because cancel also fires onAnimationEnd, whose
            // guard then sees this animator is no longer current and skips the final jump.
            ValueAnimator animator = mScrollAnimator;
            mScrollAnimator = null;
            animator.cancel();
        }
    }

    private void smoothScrollTo(int target) {
        stopScrollAnimation();
        final int from = getScrollY();
        // No animation is needed, but the position is still set so the scroll listener hears it.
        if (from == target) {
            setHeaderScroll(target);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setHeaderScroll((Integer) a.getAnimatedValue());
            }
        });
        final int end = target;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Only the current animator lands on its target, so a cancelled one leaves the
                // content where the new scroll or drag put it.
                if (mScrollAnimator == animator) {
                    setHeaderScroll(end);
                    mScrollAnimator = null;
                }
            }
        });
        mScrollAnimator = animator;
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
        refreshLoadingViewsSize();
    }

    /** Hides the header above and the footer below the visible area by negative padding. */
    private void refreshLoadingViewsSize() {
        // Negative top padding equal to the header's visible height puts the header just above the
        // visible area, so scrolling to -120 for a 120 px header then shows all of it. A hidden
        // layout gets 0 instead. The call replaces any top and bottom padding set elsewhere.
        int top = mMode.showHeaderLoadingLayout() ? -mHeaderLayout.getContentSize() : 0;
        int bottom = mMode.showFooterLoadingLayout() ? -mFooterLayout.getContentSize() : 0;
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
    }
}
