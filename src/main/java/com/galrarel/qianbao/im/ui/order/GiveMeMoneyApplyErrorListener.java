package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * A failed submit keeps the screen open with the entered data so it can be sent again.
 */
final class GiveMeMoneyApplyErrorListener implements com.android.volley.u.a_2 {
    final GiveMeMoneyActivity activity;

    GiveMeMoneyApplyErrorListener(GiveMeMoneyActivity giveMeMoneyActivity) {
        this.activity = giveMeMoneyActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.mContext, error);
    }
}
