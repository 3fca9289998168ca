/*
 * Gson type token for a QBDataResponse carrying NewBankList, holding the second card list
 * activity.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.bank.NewBankList;

final class NewBankListTypeToken extends TypeToken<QBDataResponse<NewBankList>> {
    
    final BankCardListActivity2 activity;
    
    NewBankListTypeToken(BankCardListActivity2 activity) {
        this.activity = activity;
    }
    
}
