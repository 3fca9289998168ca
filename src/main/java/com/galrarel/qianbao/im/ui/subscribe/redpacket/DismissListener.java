/*
 * Undoes what showing the popup changed: it sets the activity window's alpha back to 1 after
 * StatusResponseListener dimmed it to 0.5, and stops the countdown timer and any queued ticks.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {
    final RedPacketPopup owner;

    DismissListener(RedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        final WindowManager.LayoutParams params = owner.activity.getWindow().getAttributes();
        params.alpha = 1f;
        owner.activity.getWindow().setAttributes(params);
        owner.cancelTimers();
    }
}
