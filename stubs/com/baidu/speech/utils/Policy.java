// Stand-in for the Baidu speech recognition SDK: there is no recognition engine here (its native core is not loaded).
package com.baidu.speech.utils;

import android.content.Context;
import android.os.Build;

/** Default request values of the recognizer. */
public class Policy {
    public static int sample(Context context) { return 16000; }
    public static String pfm(Context context) { return "2"; }
    public static String uid(Context context) { return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID); }
    public static String ver(Context context) { return Build.VERSION.RELEASE; }
    public static String app(Context context) { return context.getPackageName(); }
}
