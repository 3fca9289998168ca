/*
 * Confirm handler for the gift exchange prompt. On confirm it shows the activity's waiting dialog
 * and posts the box's gift type code and the requested count to the exchange-gift endpoint. The
 * reply goes to ExchangeGiftSuccessListener and failures go to the activity's shared error
 * listener, while cancel and the back key do nothing.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class ExchangeConfirmListener implements MyPromptDialog.ClickListener {

    final ExchangeGiftActivity activity;
    final int exchangeNum;

    ExchangeConfirmListener(ExchangeGiftActivity activity, int exchangeNum) {
        this.activity = activity;
        this.exchangeNum = exchangeNum;
    }

    @Override
    public final void confirmButtonClick(View view) {

        activity.showWaitingDialog();
        String url = ServerUrl.URL_INTEREST_EXCHANGE_GIFT;
        JSONObject params = new JSONObject();
        try {
            params.put("typeCode", activity.box.getGiftTypeCode());
            params.put("exchangeNum", exchangeNum);
            activity.getDataFromServer(url, params,
                    QBDataModel.class, new ExchangeGiftSuccessListener(this),
                    activity.mErrorListener);
        } catch (JSONException e) {
            // When building the JSON body fails no request is sent, so the waiting dialog shown
            // above has to be hidden here or it would stay on screen.
            activity.hideWaitingDialog();
        }
    }

    @Override
    public final void cancelButtonClick(View view) {}

    @Override
    public final void backKeyClick(DialogInterface dialog) {}

}
