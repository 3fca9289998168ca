/*
 * Each run calls filterDominators, then posts activity.refreshRunnable to the handler 50 ms later.
 */
package com.galrarel.qianbao.im.ui.groups;

final class DelayedRefreshRunnable implements Runnable {
    final CreateGroupActivity activity;

    DelayedRefreshRunnable(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.filterDominators();
        activity.handler.postDelayed(activity.refreshRunnable, 50);
    }
}
