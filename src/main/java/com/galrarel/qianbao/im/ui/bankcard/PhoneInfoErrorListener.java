package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Phone-info request failure: hides the dialog and shows the error.
 */
final class PhoneInfoErrorListener implements
    com.android.volley.u.a_2 {
  final AddBankPhoneInfoActivity activity;
  PhoneInfoErrorListener(AddBankPhoneInfoActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
    activity.hideWaitingDialog();
    Utils.showError(activity.getApplicationContext(), error);
  }
}
