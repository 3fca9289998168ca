/*
 * Runnable that keeps a stats report task and, when run, calls exitRoom on that task's push stream
 * activity.
 */
package com.galrarel.qianbao.im.ui.live;

final class DelayedPanelRunnable implements Runnable {
    final PushStreamActivity.StatsReportTask task;

    DelayedPanelRunnable(PushStreamActivity.StatsReportTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        (this.task).activity.exitRoom();
    }
}
