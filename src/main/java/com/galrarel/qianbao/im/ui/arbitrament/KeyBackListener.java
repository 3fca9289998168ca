/*
 * Backing out of the loading dialog aborts a submission in progress. It cancels the submit,
 * enables the button again and swaps the publisher for a fresh one.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCirclePublisher;
import com.galrarel.qianbao.im.views.LoadingDialogHelper;

final class KeyBackListener implements LoadingDialogHelper.OnDialogKeyBackListener {
    final ApplyForArbitramentActivity activity;

    KeyBackListener(final ApplyForArbitramentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyBackListener() {
        ApplyForArbitramentActivity.cancelSubmit(activity);
        activity.submitButton.setEnabled(true);
        activity.publisher.cancel();
        // The old publisher is stopped and its upload listener detached before it is dropped. The
        // replacement is registered with the activity as its listener, so later uploads report
        // back.
        activity.publisher.setUploadListener(null);
        activity.publisher = new FriendsCirclePublisher();
        activity.publisher.addListener(activity);
    }
}
