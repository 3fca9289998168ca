/*
 * Gson type token for a QBDataResponse carrying IsRealNameAuth, holding the second card list
 * activity that issues the request.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.bank.IsRealNameAuth;

final class RealNameAuthTypeToken extends TypeToken<QBDataResponse<IsRealNameAuth>> {
    
    final BankCardListActivity2 activity;

    RealNameAuthTypeToken(BankCardListActivity2 activity) {
        this.activity = activity;
    }
}
