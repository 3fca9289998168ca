/*
 * Gson TypeToken subclass that captures QBDataResponse<SupportBankList>, so the full generic type
 * survives erasure when the bank-list reply is parsed.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.SupportBankList;

final class SupportBankTypeToken extends TypeToken<QBDataResponse<SupportBankList>> {

    final SupportBankListActivity activity;

    SupportBankTypeToken(SupportBankListActivity activity) {
        this.activity = activity;
    }
}
