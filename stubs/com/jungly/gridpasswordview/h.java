// Stand-in for the GridPasswordView widget (com.jungly.gridpasswordview), in the shortened form the app calls.
package com.jungly.gridpasswordview;

import android.content.Context;

/** Size helper: a(context, dp) gives pixels. */
public class h {
    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
