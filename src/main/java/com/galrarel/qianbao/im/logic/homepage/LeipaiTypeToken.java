/*
 * Subclassing TypeToken captures the generic type QBDataResponse of LeipaiBody so Gson can parse
 * it at runtime.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiBody;

class LeipaiTypeToken extends TypeToken<QBDataResponse<LeipaiBody>> {
    HomepageManager manager;

    LeipaiTypeToken(HomepageManager manager) {
        this.manager = manager;
    }
}
