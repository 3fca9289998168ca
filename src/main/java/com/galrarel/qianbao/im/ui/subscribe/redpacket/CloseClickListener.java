/*
 * Handles the close button: it records the click for tracing and dismisses the popup, so
 * DismissListener restores the window and stops the countdown.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CloseClickListener implements View.OnClickListener {
    final RedPacketPopup owner;

    CloseClickListener(RedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.popupWindow.dismiss();
    }
}
