/*
 * Posted after a refresh that returned items: ends the refresh state and shows the cached list for
 * the current feed type. When that list grows past a size limit, it asks the fragment to reload
 * its cached feeds.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleCache;

import java.util.List;

final class RefreshCompleteTask implements Runnable {
    final FeedRefreshResponseListener owner;

    RefreshCompleteTask(FeedRefreshResponseListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.fragment.pullRefreshList.onRefreshComplete();
        List<FriendsCircle> circles = FriendsCircleCache.getListByType(this.owner.fragment.feedType);
        this.owner.fragment.feedAdapter.setCircles(circles);
        // The char constant is widened to int for this comparison.
        if(circles.size() > '\u00c8') {
            SnsFragment.reloadCachedFeeds(this.owner.fragment);
        }

    }
}
