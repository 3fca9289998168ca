/*
 * Runnable that cancels notification 4 through ChatNotificationManager, but only when its position
 * is above 0. Position 0 or below does nothing.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.service.ChatNotificationManager;

final class FriendRequestDelayedRefresh implements Runnable {
    final FriendRequestActivity.MarkReadTask owner;
    final int position;
    FriendRequestDelayedRefresh(FriendRequestActivity.MarkReadTask owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void run() {
        if (position > 0) {
            ChatNotificationManager.cancelNotification(4);
        }
    }
}
