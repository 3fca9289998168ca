/*
 * Handles each countdown tick on the main looper by taking one second off remainingMillis and
 * redrawing, so the countdown counts ticks rather than rereading the clock.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class UpdateHandler extends Handler {
    final RedPacketPopup owner;

    UpdateHandler(RedPacketPopup owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        owner.remainingMillis -= 1000;
        owner.updateCountdown();
    }
}
