/*
 * Runnable that puts the task list's pull-to-refresh view into the refreshing state when it runs.
 */
package com.galrarel.qianbao.im.ui.task.helper;

final class MyTaskRefreshRunnable implements Runnable {
    final MyTaskHelperActivity activity;

    MyTaskRefreshRunnable(MyTaskHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.setRefreshing();
    }
}
