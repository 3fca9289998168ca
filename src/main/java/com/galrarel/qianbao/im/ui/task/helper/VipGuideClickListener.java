/*
 * Dismisses the VIP tips popup and turns the tip off for good by writing false under key_vip_guide
 * in the default shared preferences, which VipGuideShowCallback reads before showing the tip.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.QianbaoApplication;

/**
 * @Description: VIP技巧提示语点击事件
 */
final class VipGuideClickListener implements View.OnClickListener {
    final TaskHelperHomeFragment owner;
    final PopupWindow popupWindow;

    VipGuideClickListener(TaskHelperHomeFragment taskHelperHomeFragment, PopupWindow popupWindow) {
        this.owner = taskHelperHomeFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // 不再提示
        PreferenceManager.getDefaultSharedPreferences(QianbaoApplication.getInstance()).edit()
                .putBoolean("key_vip_guide", false).commit();
        // commit() has already written the flag synchronously by the time the popup closes.
        popupWindow.dismiss();
    }
}
