/*
 * Runnable that calls dispatchPendingClicks on the DisOrderView it was created with each time it
 * runs.
 */
package com.galrarel.qianbao.im.ui.distribution;

final class DisOrderViewRefreshRunnable implements Runnable {
    final DisOrderView view;

    DisOrderViewRefreshRunnable(DisOrderView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.dispatchPendingClicks();
    }
}
