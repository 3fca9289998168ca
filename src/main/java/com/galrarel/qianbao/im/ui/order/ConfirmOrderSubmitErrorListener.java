package com.galrarel.qianbao.im.ui.order;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * The waiting dialog is closed and confirm enabled again so a retry is possible.
 */
final class ConfirmOrderSubmitErrorListener implements u.a_2 {

    final ConfirmOrderActivity activity;

    ConfirmOrderSubmitErrorListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        activity.enableConfirm();
    }
}
