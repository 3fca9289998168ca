/*
 * Gives Gson the full generic type QBDataResponse<HoverBtn>, so a response is parsed with its
 * HoverBtn payload. The owner field holds the HomepageCache passed in.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.HoverBtn;

//class -- 悬浮按钮区块
final class HoverBtnTypeToken
        extends TypeToken<QBDataResponse<HoverBtn>> {

    final HomepageCache owner;

    HoverBtnTypeToken(HomepageCache owner) {
        super();
        this.owner = owner;
    }

}
