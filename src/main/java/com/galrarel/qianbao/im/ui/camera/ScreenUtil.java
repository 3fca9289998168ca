/*
 * Gives the screen size as a Point in pixels and converts dp to pixels using the display density.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen size and dp conversion for the camera screens. */
final class ScreenUtil {
    private ScreenUtil() {
    }

    static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10.3 dp at density 2.0 is 20.6, which
        // gives 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
