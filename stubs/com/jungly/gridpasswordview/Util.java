// Stand-in for the GridPasswordView widget (com.jungly.gridpasswordview).
package com.jungly.gridpasswordview;

import android.content.Context;

/** Size helper: dp2px(context, dp) gives pixels. */
public class Util {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
