/*
 * Shows a seconds countdown in its own text, driven by one Runnable that reposts itself on a
 * main-looper Handler once a second. startCountDown resets secondsLeft from totalSeconds, shows it
 * and posts the first tick. Each tick then either reschedules itself or ends the count.
 * stopCountDown and detaching both remove the pending tick, but only stopCountDown reports
 * onCancel, and only while a count is running.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * Counts down from a number of seconds (60 unless the layout's countDownSeconds says otherwise),
 * showing the seconds left followed by the unit, and tells its {@link CountDownCallBack} when it
 * starts, ends and is stopped.
 */
public class CountDownTextView extends TextView {

    public interface CountDownCallBack {
        void onStart(CountDownTextView view);

        void onComplete(CountDownTextView view);

        void onCancel(CountDownTextView view);
    }

    /**
     * Bound to the main looper, so every tick runs on the UI thread, where setText may be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int totalSeconds = 60;
    private int secondsLeft;
    private String unit = "秒";
    private boolean running;
    private boolean complete;
    private CountDownCallBack listener;

    /**
     * Counts one second per run. With totalSeconds 3, start shows 3; ticks at 1 s and 2 s show 2
     * and 1; the tick at 3 s shows 0, sets complete and calls onComplete without posting again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            // Using <= also ends a count started at 0 or below: its first tick shows 0 and
            // completes.
            if (secondsLeft <= 0) {
                running = false;
                complete = true;
                setText("0" + unit);
                if (listener != null) {
                    listener.onComplete(CountDownTextView.this);
                }
                return;
            }
            setText(secondsLeft + unit);
            // Reposted only on non-final ticks, so the chain stops by itself after reaching zero.
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownTextView);
            // Replaces the default of 60 only when the attribute is present in the layout.
            totalSeconds = a.getInt(R.styleable.CountDownTextView_countDownSeconds, totalSeconds);
            a.recycle();
        }
    }

    public void setListener(CountDownCallBack listener) {
        this.listener = listener;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Read only by startCountDown, so a count already running keeps its old length.
     */
    public void setCountDownSeconds(int seconds) {
        totalSeconds = seconds;
    }

    public int getSecondsLeft() {
        return secondsLeft;
    }

    /** Starts again from the full count. */
    public void startCountDown() {
        // Drops a pending tick so restarting mid-count doesn't leave two chains running. The
        // replaced count gets no onCancel.
        handler.removeCallbacks(tick);
        secondsLeft = totalSeconds;
        running = true;
        complete = false;
        setText(secondsLeft + unit);
        if (listener != null) {
            listener.onStart(this);
        }
        handler.postDelayed(tick, 1000);
    }

    public void stopCountDown() {
        // Removed before the running check, so no tick can land after a stop. Stopping after
        // completion, or stopping twice, calls no listener.
        handler.removeCallbacks(tick);
        if (running) {
            running = false;
            if (listener != null) {
                listener.onCancel(this);
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    /** Whether the last count ran down to zero. */
    public boolean isComplete() {
        return complete;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking on a detached view. running is left as it was, and no callback is sent.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
