/*
 * Dialog callback that submits the goods at once, through SendGoodActivity.submitGoods, when its
 * button is pressed.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;

final class SendGoodCancelCallback implements AlertDialogUtils.Callback {
    final SendGoodActivity activity;

    SendGoodCancelCallback(SendGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        this.activity.submitGoods();
    }
}
