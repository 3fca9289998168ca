/*
 * Gson type token for ArrayList<MemberEntity>. It lets a JSON member list be deserialized with its
 * element type kept despite generic erasure.
 */
package com.galrarel.qianbao.im.ui.live;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.live.entity.MemberEntity;

import java.util.ArrayList;

final class MemberListTypeToken extends TypeToken<ArrayList<MemberEntity>> {
    final IMBaseViewActivity activity;

    MemberListTypeToken(IMBaseViewActivity activity) {
        this.activity = activity;
    }
}
