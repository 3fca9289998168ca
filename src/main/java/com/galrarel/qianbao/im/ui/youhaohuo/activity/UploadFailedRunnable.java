package com.galrarel.qianbao.im.ui.youhaohuo.activity;

/**
 * After a failed upload the user goes back to taking the photo again.
 */
final class UploadFailedRunnable implements Runnable {

    final PhotoShopListActivity activity;

    UploadFailedRunnable(PhotoShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new FinishPhotoShopRunnable(activity).run();
    }
}
