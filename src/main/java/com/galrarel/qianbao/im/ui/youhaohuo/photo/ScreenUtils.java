package com.galrarel.qianbao.im.ui.youhaohuo.photo;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Reads the pixel width of the device's default display through the window service.
 */
public final class ScreenUtils {
    public static int getScreenWidth(Context context) {
        // "window" is the value of Context.WINDOW_SERVICE.
        WindowManager windowManager = (WindowManager)context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // This is the width in the display's current orientation, so it changes when the device
        // rotates.
        return displayMetrics.widthPixels;
    }
}
