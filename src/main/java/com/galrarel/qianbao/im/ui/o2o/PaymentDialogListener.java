/*
 * Confirm action that runs the whole submit flow again by calling a new
 * PaymentSubmitClickListener's onClick with the submit button, so every validation repeats; cancel
 * does nothing.
 */
package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.utils.AlertDialogInterface;

final class PaymentDialogListener implements AlertDialogInterface {

    final AspectantPaymentActivity activity;

    PaymentDialogListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void initReqParams() {
        new PaymentSubmitClickListener(activity).onClick(activity.submitButton);
    }

    @Override
    public final void cancel() {

    }
}
