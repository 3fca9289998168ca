/*
 * Error path of SecurityDetectActivity's status request. It clears the detecting flag, stops the
 * circle animation, redraws from the values the activity already holds and shows the error through
 * Utils.showError.
 */
package com.galrarel.qianbao.im.ui.set;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 安全体检取状态失败：结束体检动画并提示。
 */
final class SecurityStatusErrorListener implements com.android.volley.Response.ErrorListener {
    final SecurityDetectActivity activity;

    SecurityStatusErrorListener(SecurityDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        activity.detecting = false;
        // Guarded because circleImage may be null.
        if (activity.circleImage != null) {
            activity.circleImage.clearAnimation();
        }
        // No fields were updated, so this redraws the previous score and flags.
        activity.refreshSecurityStatus();
        Utils.showError(activity.mContext, error);
    }
}
