// Stand-in for the Baidu speech recognition SDK: there is no recognition engine here (its native core is not loaded).
package com.baidu.speech.core;

import android.util.Log;

public class LogUtil {
    public static void log_e(String msg) { Log.e("BDSpeech", msg); }
    public static void log_d(String msg) { Log.d("BDSpeech", msg); }
}
