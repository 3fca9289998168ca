/*
 * Gson type token for QBDataResponse<Response4Element>, passed with the confirm-payment request so
 * that the reply is parsed into that generic type.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.Response4Element;

final class ConfirmPayResponseType extends TypeToken<QBDataResponse<Response4Element>> {
    final VerifyPasswordDialog dialog;

    ConfirmPayResponseType(VerifyPasswordDialog dialog) {
        this.dialog = dialog;
    }
}
