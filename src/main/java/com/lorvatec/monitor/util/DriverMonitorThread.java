/*
 * Drives a periodic tick on the main thread. The instance is used as a Runnable posted to a
 * Handler on the main looper. Each run re-posts itself after 5000 ms and sends a local broadcast
 * with action com.android.lorvatec.drivermonitor. startTimer begins the chain and stopTimer
 * removes every pending post. The singleton keeps the Context from its first getInstance call.
 */
package com.lorvatec.monitor.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

public class DriverMonitorThread extends Thread {

    private Handler handler;

    Context context;

    public static DriverMonitorThread instance = null;

    /**
     * Later calls ignore their context argument and return the instance built with the first one.
     */
    public static DriverMonitorThread getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverMonitorThread.class) {
                if (instance == null) {
                    instance = new DriverMonitorThread(context);
                }
            }
        }
        return instance;
    }

    /**
     * 构造方法，初始化handler
     */
    public DriverMonitorThread(Context context) {
        this.context = context;
        handler = new Handler(this.context.getMainLooper());
    }

    /**
     * 开始在主线程定时发送广播
     */
    public void startTimer() {
        if (handler != null) {
            // Each call posts the runnable again. Two calls without a stopTimer in between give
            // two interleaved 5-second chains.
            handler.post(this);
        }
    }

    /**
     * 停止定时发送广播
     */
    public void stopTimer() {

        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    /**
     * 发送定时广播
     */
    @Override
    public void run() {
        super.run();
        if (handler != null) {
            // The re-post comes before the broadcast, so the next tick is already scheduled even
            // if sending fails.
            handler.postDelayed(this, 5000);
        }
        Intent intent = new Intent("com.android.lorvatec.drivermonitor");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

}
