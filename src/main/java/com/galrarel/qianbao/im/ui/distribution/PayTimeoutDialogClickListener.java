/*
 * Button handler for the payment-timeout prompt on the delivery address screen. Confirm and the
 * back key both dismiss the prompt and finish the activity, while cancel only dismisses it and
 * leaves the user on the screen.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * The payment timed out: the task can no longer be received here, so the screen closes.
 */
final class PayTimeoutDialogClickListener implements MyPromptDialog.ClickListener {

    final DisDeliveryAddressActivity activity;

    PayTimeoutDialogClickListener(DisDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View v) {
        activity.promptDialog.dismissDialog();
        activity.finish();
    }

    @Override
    public final void cancelButtonClick(View v) {
        // Cancel is the only path that keeps the activity open.
        activity.promptDialog.dismissDialog();
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
        activity.promptDialog.dismissDialog();
        activity.finish();
    }
}
