/*
 * Starts the Tencent IM SDK with one context, with beacon reporting turned off first and a
 * user-status listener for that context installed, then initializes the live SDK manager with the
 * same context.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import android.content.Context;

import com.galrarel.qianbao.im.ui.live.util.LiveSdkManager;
import com.tencent.TIMManager;

public final class ImInitializer {

    static String tag = "InitBusinessHelper";
    private static String version = "1.0";

    public static void initialize(Context context) {
        TIMManager.getInstance().disableBeaconReport();
        TIMManager.getInstance().init(context);
        TIMManager.getInstance().setUserStatusListener(new UserStatusListener(context));
        LiveSdkManager.getInstance().init(context);
    }
}
