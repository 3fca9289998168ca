/*
 * Puts the margin fragment's pull-to-refresh list into its refreshing state once it runs.
 */
package com.galrarel.qianbao.im.ui.assets;

final class DelayedRefreshRunnable implements Runnable {
    final TaskMarginFragment fragment;

    DelayedRefreshRunnable(TaskMarginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.refreshListView.setRefreshing();
    }
}
