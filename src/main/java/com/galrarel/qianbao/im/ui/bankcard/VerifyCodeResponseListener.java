/*
 * Handles a verify code response: clears pending, closes the waiting dialog, toasts the server
 * text or a default success message, and starts the resend countdown.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.text.TextUtils;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class VerifyCodeResponseListener implements
    com.android.volley.Response.Listener {
  final AddBankCardActivity activity;
  VerifyCodeResponseListener(AddBankCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onResponse(com.android.volley.Request request, Object result) {
    QBStringDataModel response = (QBStringDataModel)result;
    activity.pending = false;
    activity.hideWaitingDialog();
    // A null response or empty data falls back to the get_verify_code_success string.
    String text = "";
    if(response != null && !TextUtils.isEmpty(response.getData())){
      text = response.getData();
    }else{
      text = activity.getString(R.string.get_verify_code_success);
    }
    ShowUtils.showToast(text);
    // The countingDown flag stops a second response from posting a second CountdownTask while one
    // is already running on the handler.
    if(!activity.countingDown){
      activity.countdown = activity.new CountdownTask();
      activity.countingDown = true;
      activity.handler.post(activity.countdown);
    }
  }
}
