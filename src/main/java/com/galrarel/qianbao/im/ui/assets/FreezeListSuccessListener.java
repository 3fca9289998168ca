/*
 * Captures QBDataResponse of FreezeItemsList as a Gson TypeToken so the frozen-amount response
 * keeps its generic type when parsed; the stored activity is not read here.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.FreezeItemsList;

final class FreezeListSuccessListener extends TypeToken<QBDataResponse<FreezeItemsList>>
{
    final FreezeAmountActivity activity;

    FreezeListSuccessListener(FreezeAmountActivity activity)
    {
        super();
        this.activity = activity;
    }
}
