/*
 * Posted when a load-more returns no items; it only ends the refresh state and leaves the list as
 * it was.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class LoadMoreEmptyTask implements Runnable {
    final LoadMoreResponseListener owner;

    LoadMoreEmptyTask(LoadMoreResponseListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.fragment.pullRefreshList.onRefreshComplete();
    }
}
