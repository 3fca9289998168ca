/*
 * Thin wrapper over android.util.Log that does nothing unless Constants.logEnabled is set. Each
 * message is also prefixed with a time from NetworkUtil.formatTime and passed to
 * OcInfoManager.recordLog. The timestamp is joined to the message with no separator. The throwable
 * of the three-argument forms goes only to Logcat, not to recordLog.
 */
package com.lorvatec.monitor.util;

import android.util.Log;

import com.lorvatec.monitor.Constants;

/**
 * 日志输出类
 */
public class Logger {
    /**
     * 错误log输出
     */
    public static void error(String tag, String msg) {
        if (Constants.logEnabled) {
            Log.e(tag, msg);
            // recordLog has an empty body, so this call only costs the singleton lookup and the
            // time formatting.
            OcInfoManager.getInstance().recordLog(NetworkUtil.formatTime(System.currentTimeMillis()) + msg);
        }
    }

    /**
     * 错误log输出
     */
    public static void error(String tag, String msg, Throwable e) {
        if (Constants.logEnabled) {
            Log.e(tag, msg, e);
            OcInfoManager.getInstance().recordLog(NetworkUtil.formatTime(System.currentTimeMillis()) + msg);
        }
    }

    /**
     * debug log输出
     */
    public static void debug(String tag, String msg) {
        if (Constants.logEnabled) {
            Log.d(tag, msg);
            OcInfoManager.getInstance().recordLog(NetworkUtil.formatTime(System.currentTimeMillis()) + msg);
        }

    }

    /**
     * debug log输出
     */
    public static void debug(String tag, String msg, Throwable e) {
        if (Constants.logEnabled) {
            Log.d(tag, msg, e);
            OcInfoManager.getInstance().recordLog(NetworkUtil.formatTime(System.currentTimeMillis()) + msg);
        }

    }

    /**
     * info log输出
     */
    public static void info(String tag, String msg) {
        if (Constants.logEnabled) {
            Log.i(tag, msg);
            OcInfoManager.getInstance().recordLog(NetworkUtil.formatTime(System.currentTimeMillis()) + msg);

        }

    }

    /**
     * info log输出
     */
    public static void info(String tag, String msg, Throwable e) {
        if (Constants.logEnabled) {
            Log.i(tag, msg, e);
            OcInfoManager.getInstance().recordLog(NetworkUtil.formatTime(System.currentTimeMillis()) + msg);
        }

    }

}
