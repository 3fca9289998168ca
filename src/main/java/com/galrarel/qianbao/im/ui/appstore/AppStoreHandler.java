/*
 * Rebuilds the owning activity's options menu when a message whose what is 8889 arrives; every
 * other message is ignored.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.os.Handler;
import android.os.Message;

final class AppStoreHandler extends Handler {
    final QBaoAppStoreActivity activity;

    AppStoreHandler(QBaoAppStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what==8889) {
            this.activity.supportInvalidateOptionsMenu();
        }
    }
}
