/*
 * Main-thread step after a load-more that returned items: ends the refresh state and shows the
 * cached list for the current type. If any items arrived, it scrolls so that the item after the
 * saved position sits just above the footer area.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleCache;

import java.util.List;

final class LoadMoreCompleteTask implements Runnable {
    final LoadMoreResponseListener owner;
    final int itemCount;

    LoadMoreCompleteTask(LoadMoreResponseListener listener, int count) {
        this.owner = listener;
        this.itemCount = count;
    }

    @Override
    public final void run() {
        // Measured before onRefreshComplete. For example, a list height of 1200 and a footer of
        // 100 give 1100, which places item position + 1 at 1100 pixels from the top.
        int top = this.owner.fragment.listView.getHeight() - this.owner.fragment.pullRefreshList.getFooterContentSize();
        this.owner.fragment.pullRefreshList.onRefreshComplete();
        List<FriendsCircle> circles = FriendsCircleCache.getListByType(this.owner.fragment.feedType);
        this.owner.fragment.feedAdapter.setCircles(circles);
        if(this.itemCount > 0) {
            this.owner.fragment.listView.setSelectionFromTop(this.owner.position + 1, top);
        }

    }
}
