// Stand-in for the rest of the dorsatec device-security SDK: device data is posted to the SDK server when it can be reached; otherwise the callbacks hear a failure.
package com.dorsatec.sdk.security.base.log;

import android.util.Log;

/** Logging of the SDK. */
public class Logger {
    public static boolean enabled = false;

    public static void debug(String tag, String msg) { if (enabled) Log.d(tag, msg); }
    public static void info(String tag, String msg) { if (enabled) Log.i(tag, msg); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
}
