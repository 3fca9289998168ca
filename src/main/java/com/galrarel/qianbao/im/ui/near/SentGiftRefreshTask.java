/*
 * Runnable that only calls setRefreshing on the sent gift refreshView when it runs.
 */
package com.galrarel.qianbao.im.ui.near;

final class SentGiftRefreshTask implements Runnable {
    final SentGiftListActivity activity;

    SentGiftRefreshTask(SentGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshView.setRefreshing();
    }
}
