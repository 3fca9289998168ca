/*
 * Shows or hides the VIP badge based on the level that HomeApi.loadVipLevel returns.
 */
package com.galrarel.qianbao.im.ui.cooya.home.activity;

import android.view.View;

import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi.VipLevelCallback;

final class VipLevelListener implements VipLevelCallback {
    final MyHomeActivity activity;

    VipLevelListener(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVipLevelLoaded(Integer vipLevel) {
        // A null or non-positive level hides the badge; a level of 3, for example, shows "VIP3"
        // through setText followed by append.
        if (vipLevel == null || vipLevel <= 0) {
            activity.mLevelText.setVisibility(View.GONE);
        } else {
            activity.mLevelText.setVisibility(View.VISIBLE);
            activity.mLevelText.setText("VIP");
            activity.mLevelText.append(vipLevel.toString());
        }
    }
}
