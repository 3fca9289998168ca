/*
 * Handles success of the merchant assets request. It hides the waiting dialog, stores the response
 * data as the activity's assetsModel when both response and data are non-null, and then refreshes
 * the assets text.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.MerchantAssetsModel;

final class MerchantAssetsResponseListener implements com.android.volley.Response.Listener
{
  final MerchantAssetsActivity activity;
  
  MerchantAssetsResponseListener(MerchantAssetsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResponse(com.android.volley.Request request, Object response)
  {
    QBDataResponse dataResponse = (QBDataResponse)response;
    this.activity.hideWaitingDialog();
    if ((dataResponse != null) && (dataResponse.getData() != null))
      this.activity.assetsModel = ((MerchantAssetsModel)dataResponse.getData());
    this.activity.updateAssetsText();
  }
}
