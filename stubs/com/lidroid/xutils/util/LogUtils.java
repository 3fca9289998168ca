// Stand-in for xUtils view injection (com.lidroid.xutils; not served by any registry): the called members, by reflection.
package com.lidroid.xutils.util;

import android.util.Log;

/** Logging with the caller as tag. */
public class LogUtils {
    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            return cls.substring(cls.lastIndexOf('.') + 1);
        }
        return "xUtils";
    }

    public static void d(String content) { Log.d(tag(), content); }
    public static void i(String content) { Log.i(tag(), content); }
    public static void w(String content) { Log.w(tag(), content); }
    public static void e(String content) { Log.e(tag(), content); }
    public static void e(String content, Throwable tr) { Log.e(tag(), content, tr); }
}
