/*
 * Reports whether the device is on Wi-Fi by handing the question straight to NetStatusUtil.isWifi.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;

/**
 * Wi-Fi state.
 */
public class WifiUtil {

    public static boolean isWifiConnected(Context context) {
        return NetStatusUtil.isWifi(context);
    }
}
