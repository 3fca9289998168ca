/*
 * Static checks of whether the device's API level is at least Gingerbread or KitKat, so callers
 * can guard newer platform calls.
 */
package com.galrarel.qianbao.im.utils;

import android.os.Build;

/**
 * Checks of the running Android version.
 */
public class AndroidSDKVersionUtils {

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
