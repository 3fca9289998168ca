/*
 * Runnable that reloads the gift giver's profile by calling loadFriendInfo(true) on the owning
 * detail activity.
 */
package com.galrarel.qianbao.im.ui.near;

final class ReceivedDetailRefreshRunnable implements Runnable {

    final GiftReceivedDetailActivity activity;

    ReceivedDetailRefreshRunnable(GiftReceivedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFriendInfo(true);
    }
}
