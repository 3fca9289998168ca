/*
 * Gson type token for QBDataResponse<String>, which keeps the String type argument available at
 * runtime for parsing.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class MyTaskStringType extends TypeToken<QBDataResponse<String>> {
    final MyTaskHelperActivity2 activity;

    MyTaskStringType(MyTaskHelperActivity2 activity) {
        this.activity = activity;
    }
}
