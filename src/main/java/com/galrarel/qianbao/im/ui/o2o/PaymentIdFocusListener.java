/*
 * When the order id field gains focus, passes the root view, the order id text's id and the
 * sv_content id to KeyWordUtils.pullKeywordTop; losing focus does nothing.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.KeyWordUtils;

final class PaymentIdFocusListener implements View.OnFocusChangeListener {

    final AspectantPaymentActivity activity;

    PaymentIdFocusListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            KeyWordUtils.pullKeywordTop(activity, R.id.aspect_root_view, activity.orderIdText.getId(), R.id.sv_content);
        }
    }
}
