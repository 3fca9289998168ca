/*
 * Volley success callback for a gift exchange. It reads the activity and the exchange count from
 * the ExchangeConfirmListener it holds, then hides the waiting dialog, refreshes the gift count,
 * deducts the exchanged number from the box, redraws and broadcasts "wallet_changed" locally.
 */
package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class ExchangeGiftSuccessListener implements com.android.volley.Response.Listener {
    final ExchangeConfirmListener params;

    ExchangeGiftSuccessListener(ExchangeConfirmListener params) {
        this.params = params;
    }

    public final void onResponse(com.android.volley.Request request, Object result) {
        this.params.activity.hideWaitingDialog();
        ExchangeGiftActivity.updateGiftCount(this.params.activity);
        // Setting RESULT_OK lets the activity that started this one see, once this one finishes,
        // that an exchange went through.
        this.params.activity.setResult(Activity.RESULT_OK);
        this.params.activity.box.reduceUnUsedNum(this.params.exchangeNum);
        this.params.activity.updateViews();
        LocalBroadcastManager.getInstance(this.params.activity.mContext).sendBroadcast(new Intent("wallet_changed"));
    }
}
