/*
 * Checks overlay permission: from Android M on it asks Settings.canDrawOverlays, and on earlier
 * versions it always reports true.
 */
package com.galrarel.qianbao.im.ui.live.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 权限检查。
 */
public class PermissionHelper {

    /** 是否可以显示悬浮窗 */
    public static boolean hasFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
