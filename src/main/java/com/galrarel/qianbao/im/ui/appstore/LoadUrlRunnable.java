/*
 * Defers loading the stored URL into the activity's web view until run is called, so the load can
 * be posted and run later.
 */
package com.galrarel.qianbao.im.ui.appstore;

final class LoadUrlRunnable implements Runnable {
    final QBaoAppStoreActivity activity;
    final String url;

    LoadUrlRunnable(QBaoAppStoreActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        this.activity.webView.loadUrl(this.url);
    }
}
