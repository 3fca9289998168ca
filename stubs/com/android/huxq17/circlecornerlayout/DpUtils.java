// Stand-in for the CircleCornerLayout library DpUtils (com.android.huxq17).
package com.android.huxq17.circlecornerlayout;

import android.content.Context;

/** dp to px. */
public class DpUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int a(Context context, float dp) { return dp2px(context, dp); }

    public static int dpToPx(Context context, float dp) { return dp2px(context, dp); }
}
