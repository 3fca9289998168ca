/*
 * Gson type token for a QBDataResponse wrapping AddCardModel; as a subclass it lets Gson read the
 * full generic type at runtime.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.bank.AddCardModel;

final class BindCardSuccessListener extends TypeToken<QBDataResponse<AddCardModel>> {
    final AddBackCardBaseActivity activity;

    BindCardSuccessListener(AddBackCardBaseActivity activity) {
        this.activity = activity;
    }
}
