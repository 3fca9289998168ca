/*
 * Keeps at most three adapter views attached, the item shown and one neighbour each side, laid
 * side by side at full width, and shows one by scrolling horizontally to it. A swipe, a fling or
 * the auto-flow task moves the scroll through snapToScreen; computeScroll animates it with the
 * Scroller, then finishSwitch turns the screen reached into a new adapter index and resetFocus
 * rebuilds the views around it. currentScreen (index among loaded views) and currentAdapterIndex
 * must change together. The indicator hears every switch and scroll, and auto-flow runs on a
 * main-thread handler that pauses during touches.
 */
package com.galrarel.qianbao.im.views.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * Shows one adapter item at a time, full width, and flips to the next or previous one on a
 * horizontal swipe (when {@link #setCanScroll scrolling} is on) or by itself every
 * {@link #setTimeSpan time span} once {@link #startAutoFlowTimer() started}. A tap on the item
 * goes to the {@link OnViewFlowClickListener}; a {@link FlowIndicator} follows the item shown,
 * counting {@link #setDateCount} real items (looping adapters repeat them).
 */
public class ViewFlow extends AdapterView<Adapter> {

    /** Set while a touch that began on a flow is going on; parents read it to route gestures. */
    public static boolean onTouch = false;

    /**
     * Told of a tap on the item shown, with its adapter position.
     */
    public interface OnViewFlowClickListener {
        void onClick(View view, int position);
    }

    /**
     * Fling speed, in pixels per second, above which releasing the finger moves one item even if
     * less than half was dragged.
     */
    private static final int SNAP_VELOCITY = 600;
    /**
     * Views loaded on each side of the shown one; with 1, at most three are attached.
     */
    private static final int SIDE_BUFFER = 1;

    /**
     * The attached views in screen order; index i sits at x = i * width.
     */
    private final LinkedList<View> loadedViews = new LinkedList<View>();
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int maximumVelocity;
    private float lastMotionX;
    private float downX;
    private boolean dragging;
    private int currentScreen;
    /**
     * Screen a running snap is heading for, or -1 when no switch is pending.
     */
    private int nextScreen = -1;
    private int currentAdapterIndex;
    /**
     * Sign of the last snap's move in screens: negative back, positive forward, zero for a snap
     * back in place.
     */
    private int lastScrollDirection;
    /**
     * Cleared at the first measure with a width, when the deferred scroll to the current screen is
     * done.
     */
    private boolean firstLayout = true;

    private Adapter adapter;
    private FlowIndicator indicator;
    private OnViewFlowClickListener onViewFlowClickListener;
    private boolean canScroll = true;
    private long timeSpan = 3000L;
    private boolean autoFlow;
    /**
     * Zero or less means the adapter's own count is used as the real item count.
     */
    private int dataCount;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each run moves one item forward unless the last item is shown, scrolling is off or a drag is
     * going on; it then posts itself again, so the chain keeps ticking until stopAutoFlowTimer or
     * a touch removes it.
     */
    private final Runnable autoFlowTask = new Runnable() {
        @Override
        public void run() {
            if (!autoFlow) {
                return;
            }
            if (canScroll && adapter != null && currentAdapterIndex < adapter.getCount() - 1 && !dragging) {
                snapToScreen(currentScreen + 1);
            }
            handler.postDelayed(this, timeSpan);
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebuilds the loaded views around the current item, clamped to the new item count.
            resetFocus(currentAdapterIndex);
        }

        @Override
        public void onInvalidated() {
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setTimeSpan(long millis) {
        timeSpan = millis;
    }

    public void startAutoFlowTimer() {
        autoFlow = true;
        // Removing first keeps a single pending task, so calling this twice does not double the
        // speed.
        handler.removeCallbacks(autoFlowTask);
        handler.postDelayed(autoFlowTask, timeSpan);
    }

    public void stopAutoFlowTimer() {
        autoFlow = false;
        handler.removeCallbacks(autoFlowTask);
    }

    /** The number of real items (a looping adapter repeats them). */
    public void setDateCount(int count) {
        dataCount = count;
        // The dot count of an indicator that is a view depends on this, so it is measured and
        // drawn again.
        if (indicator instanceof View) {
            ((View) indicator).requestLayout();
            ((View) indicator).invalidate();
        }
    }

    public int getDateCount() {
        if (dataCount > 0) {
            return dataCount;
        }
        return adapter != null ? adapter.getCount() : 0;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        indicator = flowIndicator;
        // The indicator must not be null: it is told of this flow at once.
        indicator.setViewFlow(this);
    }

    public void setOnViewFlowClickListener(OnViewFlowClickListener listener) {
        onViewFlowClickListener = listener;
    }

    /** Reports a tap on the item shown. */
    public void onItemClick() {
        if (onViewFlowClickListener != null) {
            onViewFlowClickListener.onClick(getSelectedView(), currentAdapterIndex);
        }
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, 0);
    }

    public void setAdapter(Adapter adapter, int initialPosition) {
        // The old adapter stops notifying this flow before the new one is watched.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // An empty adapter leaves nothing attached; getSelectedView then returns null.
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViewsInLayout();
            loadedViews.clear();
            return;
        }
        setSelection(initialPosition);
    }

    @Override
    public View getSelectedView() {
        // Null while no views are loaded.
        return currentScreen < loadedViews.size() ? loadedViews.get(currentScreen) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return currentAdapterIndex;
    }

    @Override
    public void setSelection(int position) {
        // Drops any pending switch and stops a running snap so neither moves the flow after the
        // jump.
        nextScreen = -1;
        scroller.forceFinished(true);
        if (adapter == null) {
            return;
        }
        position = Math.max(0, Math.min(position, adapter.getCount() - 1));
        resetFocus(position);
    }

    private void resetFocus(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, adapter.getCount() - 1));
        // The old views are reused as convert views in their old order, so most getView calls can
        // refill one instead of inflating.
        LinkedList<View> recycle = new LinkedList<View>(loadedViews);
        loadedViews.clear();
        removeAllViewsInLayout();
        // Example: position 5 of 10 loads 4, 5 and 6 with 5 at screen 1; position 0 loads 0 and 1
        // with 0 at screen 0.
        for (int i = Math.max(0, position - SIDE_BUFFER); i < Math.min(adapter.getCount(), position + SIDE_BUFFER + 1); i++) {
            View convert = recycle.isEmpty() ? null : recycle.removeFirst();
            loadedViews.addLast(makeAndAddView(i, true, convert));
            if (i == position) {
                currentScreen = loadedViews.size() - 1;
            }
        }
        currentAdapterIndex = position;
        requestLayout();
        // Before the first layout the width is 0, so this lands on x 0 and onMeasure redoes it
        // once a width exists.
        scrollTo(currentScreen * getWidth(), 0);
        notifySwitched();
    }

    private View makeAndAddView(int position, boolean addToEnd, View convertView) {
        View child = adapter.getView(position, convertView, this);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            // Children without layout params get full width and their own height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (child.getParent() == this) {
            // A view the adapter returns that is already attached here is detached first, since
            // addViewInLayout needs a view with no parent.
            removeViewInLayout(child);
        }
        // Index -1 appends and 0 prepends; the layout request is held back, and resetFocus
        // requests one layout after all views are added.
        addViewInLayout(child, addToEnd ? -1 : 0, lp, true);
        return child;
    }

    private void notifySwitched() {
        if (indicator != null) {
            indicator.onSwitched(getSelectedView(), currentAdapterIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Unless the height is fixed, children measure to their natural height and the flow takes
        // the tallest.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (firstLayout && width > 0) {
            // Example: a flow set to item 5 before layout sits at x 0 showing item 4; the first
            // 1080 px measure scrolls it to 1080, screen 1.
            scrollTo(currentScreen * width, 0);
            firstLayout = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // Children are placed left to right from 0, so screen i starts at x = i * width.
            child.layout(childLeft, 0, childLeft + w, child.getMeasuredHeight());
            childLeft += w;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After a resize, such as a rotation, the current screen is realigned to the new width.
        scrollTo(currentScreen * w, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        final float x = ev.getX();
        // Children keep getting the events until the finger moves more than the touch slop
        // sideways; from then on the flow takes over the gesture.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(x);
                break;
            case MotionEvent.ACTION_MOVE:
                if (canScroll && Math.abs(x - lastMotionX) > touchSlop) {
                    dragging = true;
                    // The drag starts from where the slop was crossed, so the view doesn't jump by
                    // the slop distance.
                    lastMotionX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startTouch(float x) {
        onTouch = true;
        if (!scroller.isFinished()) {
            // A snap still running is cut short and committed, so the views are recentred before
            // the new drag.
            scroller.abortAnimation();
            finishSwitch();
        }
        lastMotionX = x;
        downX = x;
        dragging = false;
        // No auto flip during a touch; endTouch posts the task again.
        handler.removeCallbacks(autoFlowTask);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        final float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canScroll && Math.abs(x - lastMotionX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Finger moving left gives a positive delta and scrolls toward the next
                    // screen.
                    int deltaX = (int) (lastMotionX - x);
                    lastMotionX = x;
                    // Scrolling stays within the loaded views: with three views 1000 px wide, x
                    // runs from 0 to 2000.
                    int maxX = (getChildCount() - 1) * getWidth();
                    int target = Math.max(0, Math.min(maxX, getScrollX() + deltaX));
                    scrollTo(target, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    // A positive velocity is a fling to the right, which goes back one screen; a
                    // negative one goes forward.
                    if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
                        snapToScreen(currentScreen - 1);
                    } else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
                        snapToScreen(currentScreen + 1);
                    } else {
                        snapToDestination();
                    }
                } else if (onTouch && Math.abs(x - downX) < touchSlop) {
                    onItemClick();
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag settles on the nearest screen and reports no tap.
                    snapToDestination();
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        dragging = false;
        onTouch = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // After a touch the auto-flow waits a full time span before its next flip.
        if (autoFlow) {
            handler.removeCallbacks(autoFlowTask);
            handler.postDelayed(autoFlowTask, timeSpan);
        }
    }

    private void snapToDestination() {
        final int width = getWidth();
        if (width == 0) {
            return;
        }
        // Adding half a width rounds to the nearest screen: at 1000 px wide, x 1400 gives screen 1
        // and x 1600 gives screen 2.
        snapToScreen((getScrollX() + width / 2) / width);
    }

    private void snapToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        // Recorded before currentScreen is used, so finishSwitch can tell a snap back in place
        // from a move.
        lastScrollDirection = whichScreen - currentScreen;
        nextScreen = whichScreen;
        final int newX = whichScreen * getWidth();
        final int delta = newX - getScrollX();
        // With no width or no distance left there is nothing to animate, so the switch is finished
        // at once.
        if (getWidth() == 0 || delta == 0) {
            finishSwitch();
            return;
        }
        // The duration is 2 ms per pixel, at most 600 ms: 200 px takes 400 ms, a full 1000 px
        // screen 600 ms.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (nextScreen != -1) {
            finishSwitch();
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            // Turns the scroll position among loaded views into one from the adapter's first item:
            // at item 5 on screen 1 with width 1000, x 1000 is reported as 5000.
            int offset = (currentAdapterIndex - currentScreen) * getWidth();
            indicator.onScrolled(h + offset, v, oldh + offset, oldv);
        }
    }

    /** Moves to the screen the scroll stopped on and loads the next neighbour on that side. */
    private void finishSwitch() {
        if (nextScreen == -1) {
            return;
        }
        int target = nextScreen;
        nextScreen = -1;
        // The screens moved are added to the adapter index: item 5 on screen 1 snapped to screen 2
        // becomes item 6, and resetFocus reloads 5, 6 and 7.
        int newIndex = currentAdapterIndex + (target - currentScreen);
        if (adapter == null || newIndex < 0 || newIndex >= adapter.getCount()) {
            return;
        }
        // A snap back to the same screen needs no reload.
        if (newIndex != currentAdapterIndex || lastScrollDirection != 0) {
            resetFocus(newIndex);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending flip is removed, but autoFlow stays on, so reattaching restarts the chain.
        handler.removeCallbacks(autoFlowTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlow) {
            handler.removeCallbacks(autoFlowTask);
            handler.postDelayed(autoFlowTask, timeSpan);
        }
    }
}
