/*
 * Success path of SecurityDetectActivity's status request. It clears detecting and stops the
 * circle animation, copies the score, mobile, email, real-name and payment password state into the
 * activity's fields, then calls refreshSecurityStatus to draw them.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.model.security.SecurityStatus;

/**
 * 安全体检：取到账户安全状态后结束体检，显示得分和各项状态。
 */
final class SecurityStatusListener implements com.android.volley.Response.Listener {
    final SecurityDetectActivity activity;

    SecurityStatusListener(SecurityDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        SecurityStatus status = (SecurityStatus) response;
        // Cleared before the response is checked, so the flag is false even when the response has
        // no data.
        activity.detecting = false;
        if (activity.circleImage != null) {
            activity.circleImage.clearAnimation();
        }
        // Without data the fields keep their old values, but the screen is still refreshed below.
        if (status != null && status.getData() != null) {
            SecurityStatus.SecurityDetail detail = status.getData();
            activity.score = detail.getHealthScore();
            activity.bindingMobile = detail.getMobile();
            activity.bindingEmail = detail.getEmail();
            // Real-name state is taken from isBindCard.
            activity.authenticated = detail.isBindCard();
            activity.tradePasswordSet = detail.isTradePassword();
        }
        activity.refreshSecurityStatus();
    }
}
