/*
 * Subclasses TypeToken so that Gson keeps the type QBDataResponse of String at runtime when
 * parsing the order result.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class OrderResultTypeToken extends TypeToken<QBDataResponse<String>> {

    final TaskHelperHomeFragment fragment;

    OrderResultTypeToken(TaskHelperHomeFragment fragment) {
        this.fragment = fragment;
    }

}
