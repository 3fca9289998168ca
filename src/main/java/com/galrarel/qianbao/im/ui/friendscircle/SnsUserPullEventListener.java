/*
 * A pull-to-refresh listener that acts only when the list returns to RESET. It reloads the user's
 * posts if the pull came from the start. On every reset it updates the action bar alpha.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class SnsUserPullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    final SnsUserActivity activity;

    SnsUserPullEventListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        if (state == PullToRefreshBase.State.RESET) {
            // A reset after a pull from the end does not reload; only the action bar alpha is
            // updated.
            if (direction == PullToRefreshBase.Mode.PULL_FROM_START) {
                SnsUserActivity.loadUserPosts(activity);
            }
            activity.updateActionBarAlpha();
        }
    }
}
