/*
 * Handles the buttons of a prompt dialog that confirms cancelling a refund request. Only the
 * confirm button acts: it asks the activity to send one of two cancel requests, chosen by type.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class RefundCancelConfirmListener implements MyPromptDialog.ClickListener {

    final RefundRecordActivity activity;
    final int type;

    public final void backKeyClick(DialogInterface dialog) {
    }

    public final void cancelButtonClick(View view) {
    }

    public final void confirmButtonClick(View view) {

        // Type 210 selects the refund-cancel URL; any other value selects the return-goods-cancel
        // URL.
        if(type == 210){
            activity.requestAction(ServerUrl.URL_BUYER_CANCEL_REFUND);
        } else {
            activity.requestAction(ServerUrl.URL_BUYER_CANCEL_RETURN_GOODS);
        }
    }

    RefundCancelConfirmListener(RefundRecordActivity recordActivity, int type) {
        activity = recordActivity;
        this.type = type;
    }
}
