package com.galrarel.qianbao.im.ui.message;

/**
 * Runs on the UI thread with the number of unread messages of the open conversation: the user is
 * reading them now, so they are marked read and the list redrawn.
 */
final class UnreadCountUpdater implements Runnable {
    final int count;
    final ChatActivity activity;

    UnreadCountUpdater(ChatActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        if (count > 0 && activity.chatDataStore != null) {
            activity.chatDataStore.markThreadRead(activity.threadId, activity.getChatType());
            activity.uiHandler.sendEmptyMessage(1003);
        }
    }
}
