/*
 * Mobile-check callback that opens the recharge screen for a result once the checker reports the
 * mobile number is ready.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.recharge.RechargeActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class RechargeRedirectListener implements SecurityBindingChecker.MobileCallback {
    final PersonalAssetsActivity activity;

    RechargeRedirectListener(PersonalAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMobileReady() {
        // Request code 0, the same one the cash withdrawal listener uses.
        this.activity.startActivityForResult(new Intent(this.activity, RechargeActivity.class), 0);
    }
}
