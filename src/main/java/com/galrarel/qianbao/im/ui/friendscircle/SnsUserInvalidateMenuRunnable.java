/*
 * A Runnable to be posted on a handler. It asks the activity to rebuild its options menu, then
 * refresh its follow button.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class SnsUserInvalidateMenuRunnable implements Runnable {
    final SnsUserActivity activity;

    SnsUserInvalidateMenuRunnable(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.supportInvalidateOptionsMenu();
        activity.updateFollowButton();
    }
}
