/*
 * Confirm action of the trade password dialog: it starts the trade password setup through a new
 * PaymentPwdHelper bound to the payment activity. Cancel does nothing.
 */
package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.ui.set.PaymentPwdHelper;
import com.galrarel.qianbao.im.utils.AlertDialogInterface;

final class PaymentTradePasswordDialogListener implements AlertDialogInterface {

    final AspectantPaymentActivity activity;

    PaymentTradePasswordDialogListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void initReqParams() {
        new PaymentPwdHelper(activity).requestSetTradePwd();
    }

    @Override
    public final void cancel() {

    }
}
