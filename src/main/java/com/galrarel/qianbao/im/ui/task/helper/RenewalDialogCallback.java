/*
 * Answers the cancel-subscription confirmation: the confirm path closes the dialog and stops
 * renewal, while the cancel path only closes it.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.AlertDialogInterface;

/**
 * Dialog callback
 */
final class RenewalDialogCallback implements AlertDialogInterface {
    final RenewalClickListener listener;

    RenewalDialogCallback(RenewalClickListener onClickListener) {
        this.listener = onClickListener;
    }

    @Override
    public final void initReqParams() {
        // Relies on RenewalClickListener having stored the dialog in activity.alertDialog first.
        listener.activity.alertDialog.dismissDialog();
        listener.activity.stopRenewal();
    }

    @Override
    public final void cancel() {
        listener.activity.alertDialog.dismissDialog();
    }
}
