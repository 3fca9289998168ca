// Stand-in for the rest of the dorsatec device-security SDK: device data is posted to the SDK server when it can be reached; otherwise the callbacks hear a failure.
package com.dorsatec.sdk.security.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The fraud-check kit: its service cannot be had here, so a submission answers a failure (on the main thread). */
public class q {
    private static q instance;

    public static synchronized q b(Context context) {
        if (instance == null) instance = new q();
        return instance;
    }

    public void a(Context context, b_2 config, final a_2 callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.actionFailed(new c_2(-1, "service not available"));
            }
        });
    }
}
