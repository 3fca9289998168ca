/*
 * TypeToken subclass whose getType gives List<RedPacketModel> for Gson parsing in
 * RedPacketListListener; owner holds that listener.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.ui.cooya.model.RedPacketModel;

import java.util.List;

final class RedPacketListType extends TypeToken<List<RedPacketModel>>
{

    final RedPacketListListener owner;

    RedPacketListType(RedPacketListListener redPacketListListener) {
        owner = redPacketListListener;
    }
}
