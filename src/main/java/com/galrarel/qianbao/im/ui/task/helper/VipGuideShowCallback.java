/*
 * After a successful privilege check, reveals the fragment's action sub text and shows the VIP
 * tips popup unless key_vip_guide has been set false, which VipGuideClickListener does.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.preference.PreferenceManager;
import android.view.View;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

/**
 * @Description: 权限检查监听器
 */
final class VipGuideShowCallback implements PrivilegeManager.PrivilegeCallback {
    final TaskHelperHomeFragment owner;

    VipGuideShowCallback(TaskHelperHomeFragment taskHelperHomeFragment) {
        this.owner = taskHelperHomeFragment;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            owner.actionSubText.setVisibility(View.VISIBLE);
            // A missing key reads as true, so the tip keeps showing until the user taps it once.
            boolean isShowVipTip = PreferenceManager.getDefaultSharedPreferences(QianbaoApplication.getInstance()).getBoolean(
                    "key_vip_guide", true);
            if (isShowVipTip) {
                // 显示VIP技巧提示语
                owner.showTipsPopup();
            }
        }
    }
}
