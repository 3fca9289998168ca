/*
 * On a successful redeem, hides the waiting dialog, opens the success screen with the amount from
 * the CheckMoney response and closes the entry screen.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.model.set.CheckMoney;

/**
 * 兑换码兑换成功：打开兑换成功页显示所得金额。
 */
final class CheckMoneyResponseListener implements com.android.volley.Response.Listener {
    final CheckMoneyActivity activity;

    CheckMoneyResponseListener(CheckMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        CheckMoney money = (CheckMoney) response;
        // A null response still opens the success screen, only with a null count.
        CheckMoneyScuessActivity.start(activity, money == null ? null : money.getCount());
        activity.finish();
    }
}
