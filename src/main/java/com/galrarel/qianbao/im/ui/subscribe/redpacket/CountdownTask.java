/*
 * Runs on the Timer thread once a second and only posts message 0 to updateHandler, so the
 * countdown is redrawn on the main thread.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final RedPacketPopup owner;

    CountdownTask(RedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.updateHandler.sendEmptyMessage(0);
    }
}
