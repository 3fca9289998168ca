package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Ends the waiting state and shows the network error for any roll account request.
 */
final class RollAccountErrorListener implements com.android.volley.u.a_2 {
    final RollAccountActivity activity;

    RollAccountErrorListener(RollAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.mContext, error);
    }
}
