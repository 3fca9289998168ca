/*
 * Handles the cancel-subscription confirmation dialog of DataHelperHtmlActivity: confirming closes
 * the dialog and sends the cancel request, while cancelling only closes it.
 */
package com.galrarel.qianbao.im.ui.banyan;

import com.galrarel.qianbao.im.utils.AlertDialogInterface;

final class CancelSubDialogListener implements AlertDialogInterface {
    final DataHelperHtmlActivity activity;

    CancelSubDialogListener(DataHelperHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void initReqParams() {
        this.activity.cancelDialog.dismissDialog();
        this.activity.cancelSubscription();
    }

    @Override
    public final void cancel() {
        this.activity.cancelDialog.dismissDialog();
    }
}
