// Stand-in for TalkingData analytics: nothing is collected or sent.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON = true;

    public static void init(Context context, String appId, String channel) { }
    public static void setReportUncaughtExceptions(boolean report) { }
    /**
     * Events are dropped here, unlike TalkingData, which records them.
     */
    public static void onEvent(Context context, String eventId) { }
    public static void onEvent(Context context, String eventId, String label) { }
    public static void onError(Context context, Throwable error) { }
    public static void onResume(Activity activity) { }
    public static void onPause(Activity activity) { }
}
