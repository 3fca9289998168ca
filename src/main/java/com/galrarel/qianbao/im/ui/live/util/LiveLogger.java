/*
 * Thin wrappers that pass a tag and a message straight to android.util.Log at info, warning and
 * error level.
 */
package com.galrarel.qianbao.im.ui.live.util;

import android.util.Log;

/**
 * 直播模块的日志。
 */
public class LiveLogger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
