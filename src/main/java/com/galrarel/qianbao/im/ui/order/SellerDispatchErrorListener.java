package com.galrarel.qianbao.im.ui.order;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * On a failed dispatch request the waiting dialog is closed and the error shown; the screen stays
 * open.
 */
final class SellerDispatchErrorListener implements u.a_2 {

    final SellerDispatchActivity activity;

    SellerDispatchErrorListener(SellerDispatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
