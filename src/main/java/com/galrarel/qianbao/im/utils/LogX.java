package com.galrarel.qianbao.im.utils;

import android.util.Log;

/**
 * The app's logger: a single instance that writes to logcat.
 */
public class LogX {

    private static final LogX INSTANCE = new LogX();

    private LogX() {
    }

    public static LogX getInstance() {
        return INSTANCE;
    }

    public void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** An error logged from the main process (crash and risk reports). */
    public void eInMain(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
