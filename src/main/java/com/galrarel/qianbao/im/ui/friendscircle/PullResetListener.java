/*
 * Recomputes the header alpha each time the pull-to-refresh view returns to the RESET state, so
 * the header is updated once a pull ends; all other states are ignored.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class PullResetListener implements com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.OnPullEventListener<ListView> {

    final SnsTopicFeedActivity activity;

    PullResetListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
        if (state == PullToRefreshBase.State.RESET)
            activity.updateHeaderAlpha();
    }
}
