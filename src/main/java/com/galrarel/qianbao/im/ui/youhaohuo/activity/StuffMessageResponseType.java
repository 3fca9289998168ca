/*
 * A Gson type token that keeps the full generic type QBDataResponse<String> for parsing
 * message-screen replies. The activity is only stored.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class StuffMessageResponseType extends TypeToken<QBDataResponse<String>> {

    final StuffMessageActivity activity;

    StuffMessageResponseType(StuffMessageActivity messageActivity) {
        activity = messageActivity;
    }
}
