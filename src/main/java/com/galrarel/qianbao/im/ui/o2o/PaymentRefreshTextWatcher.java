/*
 * Text watcher that calls the static updateSubmitEnabled on the payment activity at each text
 * change; its before and after callbacks are empty.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.text.Editable;
import android.text.TextWatcher;

final class PaymentRefreshTextWatcher implements TextWatcher {

    final AspectantPaymentActivity activity;

    PaymentRefreshTextWatcher(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        AspectantPaymentActivity.updateSubmitEnabled(activity);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
