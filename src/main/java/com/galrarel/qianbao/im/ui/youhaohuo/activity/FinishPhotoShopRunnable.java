/*
 * When run, opens PhotoShopActivity from PhotoShopListActivity and then finishes the list screen,
 * so the new screen takes its place.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class FinishPhotoShopRunnable implements Runnable {

    final PhotoShopListActivity activity;

    FinishPhotoShopRunnable(PhotoShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PhotoShopActivity.start(activity);
        activity.finish();
    }

}
