/*
 * Gson type token that makes the VIP level reply parse as a QBDataResponse wrapping an Integer.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class IntegerResponseType extends TypeToken<QBDataResponse<Integer>> {
}
