/*
 * Handles a failed add-card request: it closes the waiting dialog, then either opens the auth
 * photo upload screen with the card number or shows the error.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;

import com.galrarel.qianbao.im.utils.Utils;

final class AddBankCardErrorListener implements
    com.android.volley.Response.ErrorListener {
  final AddBankCardActivity activity;
  AddBankCardErrorListener(AddBankCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    activity.hideWaitingDialog();
    // Stays -1 unless the error is a BusinessError, so network and parse failures always reach the
    // generic error display.
    int code = -1;
    if(error instanceof com.android.volley.BusinessError){
      code = ((com.android.volley.BusinessError)error).getDataModel().getErrorCode();
    }
    // error 20000 leads to the auth photo upload screen
    if(code == 20000){
      Intent intent = new Intent(activity, UploadAuthPhotoActivity.class);
      intent.putExtra("cardNum", activity.bankCard.getCardNum());
      activity.startActivity(intent);
    }else{
      Utils.showError(activity.getApplicationContext(), error);
    }
  }
}
