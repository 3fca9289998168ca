/*
 * When run, closes the SearchActivity reached through the login callback's listener;
 * SearchLoginCallback posts it after a failed login.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class FinishActivityRunnable implements Runnable {

    final SearchLoginCallback callback;

    FinishActivityRunnable(SearchLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.listener.activity.finish();
    }

}
