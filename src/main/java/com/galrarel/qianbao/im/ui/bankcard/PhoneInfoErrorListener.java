/*
 * On a failed phone-info request, closes the waiting dialog first and then shows the error, so the
 * dialog is gone when the message appears.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.utils.Utils;

final class PhoneInfoErrorListener implements
    com.android.volley.Response.ErrorListener {
  final AddBankPhoneInfoActivity activity;
  PhoneInfoErrorListener(AddBankPhoneInfoActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    activity.hideWaitingDialog();
    Utils.showError(activity.getApplicationContext(), error);
  }
}
