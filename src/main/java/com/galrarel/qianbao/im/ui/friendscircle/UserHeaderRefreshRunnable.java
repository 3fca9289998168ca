/*
 * Refreshes the user page's header, then updates the action bar's alpha to match it.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class UserHeaderRefreshRunnable implements Runnable {
    UserHeaderRefreshRunnable(SnsUserActivity activity) {
        this.activity = activity;
    }

    public void run() {
        SnsUserActivity.refreshHeader(activity);
        activity.updateActionBarAlpha();
    }

    final SnsUserActivity activity;
}
