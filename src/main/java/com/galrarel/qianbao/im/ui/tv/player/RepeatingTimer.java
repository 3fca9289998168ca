/*
 * A main-thread Handler that calls onTick once per second between start and stop. It does this by
 * re-posting a single tick message after each tick.
 */
package com.galrarel.qianbao.im.ui.tv.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程上的定时器：start 之后每隔一秒调用一次 {@link #onTick()}，直到 stop。
 * 它本身是个 Handler，也可以用来投递其它 Runnable。
 */
public abstract class RepeatingTimer extends Handler {

    private static final int MSG_TICK = 1;
    private static final long INTERVAL = 1000L;
    private boolean running;

    public RepeatingTimer() {
        super(Looper.getMainLooper());
    }

    public abstract void onTick();

    public void start() {
        running = true;
        // Dropping any pending tick keeps a second start from running two tick chains.
        removeMessages(MSG_TICK);
        sendEmptyMessage(MSG_TICK);
    }

    public void stop() {
        running = false;
        // Clears every message and Runnable, including any posted by subclasses.
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_TICK && running) {
            onTick();
            sendEmptyMessageDelayed(MSG_TICK, INTERVAL);
        }
    }
}
