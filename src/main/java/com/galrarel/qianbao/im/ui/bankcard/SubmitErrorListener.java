/*
 * On a failed submit, closes the waiting dialog, clears pending so a later tap can submit again,
 * and shows the error.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.utils.Utils;

final class SubmitErrorListener implements
    com.android.volley.Response.ErrorListener {
  final AddBankCardActivity activity;
  SubmitErrorListener(AddBankCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    activity.hideWaitingDialog();
    activity.pending = false;
    Utils.showError(activity.getApplicationContext(), error);
  }
}
