/*
 * After a page loads, ends the refresh, rebinds the adapter to the whole TopicFeedCache, and, if
 * any items arrived, scrolls so the row after the earlier position sits near the bottom.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.logic.friendscircle.TopicFeedCache;

import java.util.List;

 // 添加列表中相应数据
final class FeedScrollRunnable implements Runnable {

    final int count;
    final FeedPageResponseListener responder;

    FeedScrollRunnable(FeedPageResponseListener responder, int i) {
        this.responder = responder;
        count = i;
    }

    @Override
    public final void run() {
        // Top offset for the new row is the list height minus the footer size, read before
        // onRefreshComplete runs; for example, 1200 minus 100 gives 1100.
        int i = responder.activity.listView.getHeight() - responder.activity.refreshListView.getFooterContentSize();
        responder.activity.refreshListView.onRefreshComplete();
        List list = TopicFeedCache.getAll();
        responder.activity.adapter.setCircles(list);
        if (count > 0) {
            responder.activity.listView.setSelectionFromTop(responder.listPosition + 1, i);
        }
    }
}
