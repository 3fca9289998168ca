/*
 * Confirm action of a bao quan dialog on the payment screen. It copies the checkbox state into
 * baoquanPrior, then shows PayConfirmDialog built from the activity's current paymentCount and
 * tempCount, which PaymentSubmitClickListener's bao quan branch sets. Cancel does nothing.
 */
package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.ui.baoquan.PayConfirmDialog;
import com.galrarel.qianbao.im.utils.AlertDialogInterface;

final class PaymentBaoQuanDialogListener implements AlertDialogInterface {

    final AspectantPaymentActivity activity;

    PaymentBaoQuanDialogListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void initReqParams() {
        activity.baoquanPrior = activity.baoquanPriorCheckBox.isChecked();
        PayConfirmDialog confirmDialog = PayConfirmDialog.newInstance(activity.paymentCount, activity.tempCount);
        confirmDialog.show(activity.getSupportFragmentManager(), PayConfirmDialog.class.getSimpleName());
    }

    @Override
    public final void cancel() {

    }
}
