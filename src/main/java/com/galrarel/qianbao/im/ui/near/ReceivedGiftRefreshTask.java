/*
 * Runnable whose only work is to call setRefreshing on the received gift pull-to-refresh list when
 * it runs.
 */
package com.galrarel.qianbao.im.ui.near;

final class ReceivedGiftRefreshTask implements Runnable {
    final ReceivedGiftListActivity activity;

    ReceivedGiftRefreshTask(ReceivedGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pullToRefreshList.setRefreshing();
    }
}
