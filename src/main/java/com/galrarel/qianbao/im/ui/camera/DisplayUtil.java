/*
 * Reads the current display metrics and returns their width and height in pixels as a Point, with
 * x the width and y the height.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen size in pixels for the camera configuration. */
final class DisplayUtil {
    private DisplayUtil() {
    }

    static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
