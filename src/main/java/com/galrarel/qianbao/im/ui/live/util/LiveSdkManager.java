/*
 * An eager singleton that holds the application Context; getContext returns null until init is
 * called, and init keeps the application context rather than the one passed in.
 */
package com.galrarel.qianbao.im.ui.live.util;

import android.content.Context;

/**
 * 直播 SDK 的初始化：记住应用的 Context，供直播各处取用。
 */
public class LiveSdkManager {

    private static final LiveSdkManager INSTANCE = new LiveSdkManager();
    private Context context;

    public static LiveSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
