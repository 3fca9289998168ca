/*
 * Posted when a page comes back empty; it only stops the pull-to-refresh indicator and leaves the
 * adapter and cache unchanged.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class RefreshCompleteRunnable implements Runnable {

    final FeedPageResponseListener responder;

    // 刷新完成，改变显示状态。
    RefreshCompleteRunnable(FeedPageResponseListener responder) {
        this.responder = responder;
    }

    @Override
    public final void run() {
        responder.activity.refreshListView.onRefreshComplete();
    }
}
