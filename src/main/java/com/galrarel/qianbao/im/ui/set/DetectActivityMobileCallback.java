/*
 * Called once SecurityBindingChecker finds a bound mobile; it opens SetPasswordProtectActivity
 * from the security check screen, passing actionType 1, which that activity reads.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Intent;

/**
 * 安全体检页设置密保问题：已绑定手机后进入密保设置。
 */
final class DetectActivityMobileCallback implements SecurityBindingChecker.MobileCallback {
    final SecurityDetectActivity activity;

    DetectActivityMobileCallback(SecurityDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMobileReady() {
        Intent intent = new Intent(activity, SetPasswordProtectActivity.class);
        intent.putExtra("actionType", 1);
        activity.startActivity(intent);
    }
}
