package com.galrarel.qianbao.im.ui.order;

import com.android.volley.ab;
import com.android.volley.q;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * On failure the waiting dialog is closed, the error is shown and the screen stays open.
 */
final class SellerEditAmountSubmitErrorListener implements com.android.volley.u.a_2 {

    final SellerEditAmountSubmitListener parent;

    SellerEditAmountSubmitErrorListener(SellerEditAmountSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        parent.baseActivity.hideWaitingDialog();
        Utils.showError(parent.baseActivity, error);
    }
}
