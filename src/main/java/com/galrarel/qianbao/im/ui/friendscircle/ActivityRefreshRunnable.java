/*
 * Resets the activity's header state and then recomputes its header alpha, in that order, each
 * time it is run.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class ActivityRefreshRunnable implements Runnable {

    final SnsTopicFeedActivity activity;

    ActivityRefreshRunnable(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SnsTopicFeedActivity.resetHeaderState(activity);
        activity.updateHeaderAlpha();
    }
}
