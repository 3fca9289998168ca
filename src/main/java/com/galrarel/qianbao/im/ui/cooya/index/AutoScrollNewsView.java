package com.galrarel.qianbao.im.ui.cooya.index;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows one news line at a time and scrolls the next one up every few seconds. It holds two
 * child views from the adapter; AutoScrollAnimationListener rebinds the one that scrolled out.
 */
public class AutoScrollNewsView extends LinearLayout {

    private static final long INTERVAL = 3000L;
    private static final long DURATION = 500L;

    AutoScrollAdapter adapter;
    View firstView;
    View secondView;
    int currentIndex;
    private boolean scrolling;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            scrollOnce();
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollNewsView(Context context) {
        this(context, null);
    }

    public AutoScrollNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(AutoScrollAdapter adapter) {
        stopScroll();
        removeAllViews();
        this.adapter = adapter;
        // The second child already shows item 1; the listener binds item currentIndex + 1 next.
        currentIndex = 1;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        firstView = adapter.createView(this);
        secondView = adapter.createView(this);
        adapter.bindView(firstView, adapter.getItem(0));
        adapter.bindView(secondView, adapter.getItem(adapter.getCount() > 1 ? 1 : 0));
        addView(firstView);
        addView(secondView);
    }

    /** Starts the timed scrolling; one item alone stays still. */
    public void startScroll() {
        stopScroll();
        if (adapter == null || adapter.getCount() < 2) {
            return;
        }
        scrolling = true;
        handler.postDelayed(scrollTask, INTERVAL);
    }

    public void stopScroll() {
        scrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        View top = getChildAt(0);
        View bottom = getChildAt(1);
        if (top == null || bottom == null) {
            return;
        }
        firstView = top;
        secondView = bottom;
        float distance = top.getHeight();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(top, "translationY", 0F, -distance),
                ObjectAnimator.ofFloat(bottom, "translationY", 0F, -distance));
        set.setDuration(DURATION);
        set.addListener(new AutoScrollAnimationListener(this));
        set.start();
    }

    /** Only one line is visible: the view is as high as its first child. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getChildAt(0).getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
}
