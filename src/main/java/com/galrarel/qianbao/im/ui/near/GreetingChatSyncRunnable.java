/*
 * Cancels all chat notifications when the count passed in is above zero; a count of zero or less
 * leaves the notifications in place.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.service.ChatNotificationManager;

final class GreetingChatSyncRunnable implements Runnable {

    final int count;
    final GreetingChatActivity.UnreadCountTask callback;

    GreetingChatSyncRunnable(GreetingChatActivity.UnreadCountTask callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    @Override
    public final void run() {
        if (count > 0) {
            ChatNotificationManager.cancelAll();
        }
    }
}
