/*
 * Cancels notification 2 through ChatNotificationManager when count is positive, and does nothing
 * for a count of 0 or less. The handler field is kept but not read in run.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.service.ChatNotificationManager;

final class UnreadBadgeRunnable implements Runnable {
    final GroupNotifyActivity.MarkReadTask handler;
    final int count;

    UnreadBadgeRunnable(GroupNotifyActivity.MarkReadTask handler, int count) {
        this.handler = handler;
        this.count = count;
    }

    public final void run() {
        if (this.count > 0) {
            ChatNotificationManager.cancelNotification(2);
        }
    }
}
