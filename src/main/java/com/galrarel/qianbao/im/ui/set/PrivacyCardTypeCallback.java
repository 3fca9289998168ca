/*
 * MobileCallback for SecurityBindingChecker: once a bound phone is confirmed, it opens
 * SetPasswordProtectActivity carrying actionType.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Intent;

/**
 * 已绑定手机后设置（1）或修改（2）密保问题。
 */
final class PrivacyCardTypeCallback implements SecurityBindingChecker.MobileCallback {
    final SecurityPrivacyActivity activity;
    /**
     * SetPasswordProtectActivity reads 2 as modify when no isModify extra is present.
     */
    final int actionType;

    PrivacyCardTypeCallback(SecurityPrivacyActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public final void onMobileReady() {
        Intent intent = new Intent(activity, SetPasswordProtectActivity.class);
        // No uuid extra is added, so the opened screen reads its uuid as null.
        intent.putExtra("actionType", actionType);
        activity.startActivity(intent);
    }
}
