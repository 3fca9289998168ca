// Stand-in for TalkingData analytics: nothing is collected or sent.
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {
    public static void init(Context context, String appId, String channel) { }
    public static void onRegister(String account) { }
    public static void onLogin(String account) { }
}
