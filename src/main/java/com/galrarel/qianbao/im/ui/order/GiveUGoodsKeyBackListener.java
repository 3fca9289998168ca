/*
 * Runs when Back is pressed while the return screen's loading dialog is up: it drops the current
 * picture publisher and installs a new one with the activity as its upload listener.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCirclePublisher;
import com.galrarel.qianbao.im.views.LoadingDialogHelper;

final class GiveUGoodsKeyBackListener implements LoadingDialogHelper.OnDialogKeyBackListener {
    final GiveUGoodsActivity activity;

    GiveUGoodsKeyBackListener(GiveUGoodsActivity giveUGoodsActivity) {
        this.activity = giveUGoodsActivity;
    }

    @Override
    public final void onKeyBackListener() {
        // Cancel the running upload and start over with a fresh publisher
        this.activity.publisher.cancel();
        // Detaching the listener means the cancelled publisher no longer reports to the activity.
        this.activity.publisher.setUploadListener(null);
        this.activity.publisher = new FriendsCirclePublisher();
        // The new publisher needs the activity set as listener again, since a fresh
        // FriendsCirclePublisher is created without it.
        this.activity.publisher.setUploadListener(this.activity);
    }
}
