/*
 * Confirm action of a recharge dialog: it opens RechargeActivity and finishes the payment screen,
 * so back navigation from recharge does not return to it. Cancel does nothing.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.recharge.RechargeActivity;
import com.galrarel.qianbao.im.utils.AlertDialogInterface;

final class PaymentRechargeDialogListener implements AlertDialogInterface {

    final AspectantPaymentActivity activity;

    PaymentRechargeDialogListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void initReqParams() {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
        activity.finish();
    }

    @Override
    public final void cancel() {

    }
}
