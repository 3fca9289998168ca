/*
 * Captures the generic type QBDataResponse<BankAuthCode> for Gson, which cannot read type
 * arguments from a plain Class; the activity field is only stored.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.bank.BankAuthCode;

final class AuthCodeTypeToken extends TypeToken<QBDataResponse<BankAuthCode>> {
  final AddBankPhoneInfoActivity activity;
  AuthCodeTypeToken(AddBankPhoneInfoActivity activity){
    this.activity = activity;
  }
}
