/*
 * Back-key handler for the upload loading dialog in UploadAuthPhotoActivity: it cancels uploading
 * and replaces the activity's FriendsCirclePublisher with a fresh one.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCirclePublisher;
import com.galrarel.qianbao.im.views.LoadingDialogHelper;

/**
 * 上传层按back键
 */

final class UploadAuthKeyBackListener implements LoadingDialogHelper.OnDialogKeyBackListener {

    final UploadAuthPhotoActivity activity;

    UploadAuthKeyBackListener(UploadAuthPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBackListener() {
        activity.cancelUploading();
        // The old publisher is cancelled and its upload listener set to null before it is dropped;
        // the replacement gets the activity added as a listener, so later uploads report back to
        // it.
        activity.publisher.cancel();
        activity.publisher.setUploadListener(null);
        activity.publisher = new FriendsCirclePublisher();
        activity.publisher.addListener(activity);
    }
}
