/*
 * When the watched view gains focus, passes the root view, the baoquan_check_parent id and the
 * sv_content id to KeyWordUtils.pullKeywordTop; losing focus does nothing.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.KeyWordUtils;

final class PaymentKeywordFocusListener implements View.OnFocusChangeListener {

    final AspectantPaymentActivity activity;

    PaymentKeywordFocusListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            KeyWordUtils.pullKeywordTop(activity, R.id.aspect_root_view, R.id.baoquan_check_parent, R.id.sv_content);
        }
    }
}
