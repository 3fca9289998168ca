/*
 * Handles an auth code response on the phone-info screen: it closes the waiting dialog, goes back
 * on code 10000, and toasts the server message.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.bank.BankAuthCode;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class AuthCodeResponseListener implements
    com.android.volley.Response.Listener {
  final AddBankPhoneInfoActivity activity;
  AuthCodeResponseListener(AddBankPhoneInfoActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onResponse(com.android.volley.Request request, Object result) {
    // The unchecked cast relies on the request parsing into QBDataResponse<BankAuthCode>, the type
    // AuthCodeTypeToken describes.
    @SuppressWarnings("unchecked")
    QBDataResponse<BankAuthCode> response = (QBDataResponse<BankAuthCode>)result;
    activity.hideWaitingDialog();
    if(response != null && response.getData() != null){
      if(response.getData().getCode() == 10000){
        activity.back();
      }
      // The message is toasted for every code, including after back() on 10000; a null response or
      // null data shows nothing.
      ShowUtils.showToast(response.getData().getMessage());
    }
  }
}
