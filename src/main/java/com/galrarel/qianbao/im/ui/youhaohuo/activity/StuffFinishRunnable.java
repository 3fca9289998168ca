/*
 * Closes the main stuff activity when run. StuffLoginLoadCallback posts it with a delay after a
 * failed sub-project login, and it reaches the activity through that callback's login listener.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class StuffFinishRunnable implements Runnable {

    final StuffLoginLoadCallback loadCallback;

    StuffFinishRunnable(StuffLoginLoadCallback stuffLoginLoadCallback) {
        loadCallback = stuffLoginLoadCallback;
    }

    @Override
    public final void run() {
        loadCallback.loginCallback.activity.finish();
    }
}
