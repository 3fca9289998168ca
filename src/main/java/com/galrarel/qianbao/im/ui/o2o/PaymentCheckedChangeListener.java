/*
 * Recomputes the payment total from the amount field's current text each time the attached
 * checkbox toggles; the new checked state is not passed along, only the text.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.widget.CompoundButton;

final class PaymentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AspectantPaymentActivity activity;

    PaymentCheckedChangeListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String cacheText = activity.paymentCountEdit.getEditableText().toString();
        AspectantPaymentActivity.refreshTotal(activity, cacheText);
    }
}
