/*
 * Gson type token for QBDataResponse<String>, which keeps the String type argument available at
 * runtime.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class GrabTaskStringType extends TypeToken<QBDataResponse<String>> {
    final GrabTaskActivity activity;

    GrabTaskStringType(GrabTaskActivity activity) {
        this.activity = activity;
    }
}
