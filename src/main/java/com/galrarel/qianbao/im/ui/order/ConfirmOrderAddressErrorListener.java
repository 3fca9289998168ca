package com.galrarel.qianbao.im.ui.order;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * The confirm button is enabled again so the user can retry.
 */
final class ConfirmOrderAddressErrorListener implements u.a_2 {

    final ConfirmOrderActivity activity;

    ConfirmOrderAddressErrorListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        activity.enableConfirm();
    }
}
