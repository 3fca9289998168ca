/*
 * Gson type token for a data response that wraps DisLongCustomModel, so that
 * ExtendedCustomActivity's reply is parsed with its generic type intact.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.custom.DisLongCustomModel;

final class ExtendedCustomResponseType extends
        TypeToken<QBDataResponse<DisLongCustomModel>> {
    final ExtendedCustomActivity activity;

    ExtendedCustomResponseType(ExtendedCustomActivity activity) {
        this.activity = activity;
    }
}
