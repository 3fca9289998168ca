/*
 * A Gson type token for QBDataResponse<MerchantAssetsModel>, so a response body can be parsed into
 * that generic shape despite type erasure.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.MerchantAssetsModel;

final class MerchantAssetsTypeToken extends TypeToken<QBDataResponse<MerchantAssetsModel>> {
  final MerchantAssetsActivity activity;
  
  MerchantAssetsTypeToken(MerchantAssetsActivity activity)
  {
    this.activity = activity;
  }
}
