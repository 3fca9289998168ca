/*
 * Gson TypeToken subclass whose generic argument, MeBlocksInfo, is the captured type; it also
 * stores a MeMoreActivity.
 */
package com.galrarel.qianbao.im.ui.mepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.me.MeBlocksInfo;

final class MeBlocksTypeToken extends TypeToken<MeBlocksInfo> {

    final MeMoreActivity activity;

    MeBlocksTypeToken(MeMoreActivity activity) {
        this.activity = activity;
    }
}
