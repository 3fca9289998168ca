/*
 * Dialog callback that opens SendGoodActivity's image picker when its button is pressed, rather
 * than submitting.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;

final class SendGoodConfirmCallback implements AlertDialogUtils.Callback {
    final SendGoodActivity activity;

    SendGoodConfirmCallback(SendGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        this.activity.openImagePicker();
    }
}
