/*
 * Runs the refund helper's dismissDialogs whenever the dialog it is attached to is cancelled, the
 * same as CancelClickListener does on a click.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final RefundHelper helper;

    DialogCancelListener(RefundHelper refundHelper) {
        this.helper = refundHelper;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.helper.dismissDialogs();
    }
}
