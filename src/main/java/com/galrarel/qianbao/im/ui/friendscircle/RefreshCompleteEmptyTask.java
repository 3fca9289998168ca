/*
 * Posted when a refresh returned no items. It ends the refresh state and rebinds the adapter to
 * the cached list for the current type, which the refresh listener has just passed through
 * clearAll.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleCache;

import java.util.List;

final class RefreshCompleteEmptyTask implements Runnable {
    final FeedRefreshResponseListener owner;

    RefreshCompleteEmptyTask(FeedRefreshResponseListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.fragment.pullRefreshList.onRefreshComplete();
        List<FriendsCircle> circles = FriendsCircleCache.getListByType(this.owner.fragment.feedType);
        this.owner.fragment.feedAdapter.setCircles(circles);
    }
}
