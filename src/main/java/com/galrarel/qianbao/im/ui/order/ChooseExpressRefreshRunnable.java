/*
 * Wraps a single setRefreshing call on the express list so the refresh can be started from a
 * Runnable, such as one posted to a view.
 */
package com.galrarel.qianbao.im.ui.order;

final class ChooseExpressRefreshRunnable implements Runnable {

    final ChooseExpressActivity activity;

    ChooseExpressRefreshRunnable(ChooseExpressActivity activity) {
        this.activity= activity;
    }

    @Override
    public final void run() {
        activity.pullToRefreshListView.setRefreshing();
    }
}
