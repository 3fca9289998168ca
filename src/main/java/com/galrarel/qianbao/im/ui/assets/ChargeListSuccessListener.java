/*
 * Captures the generic type QBDataResponse of AccountManagerFeeModel as a Gson TypeToken, so the
 * fee response keeps its type argument when parsed; the activity field is only stored.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.AccountManagerFeeModel;

final class ChargeListSuccessListener extends TypeToken<QBDataResponse<AccountManagerFeeModel>>
{
    final AccountManagerFeeActivity activity;

    ChargeListSuccessListener(AccountManagerFeeActivity activity)
    {
        super();
        this.activity = activity;
    }
}
