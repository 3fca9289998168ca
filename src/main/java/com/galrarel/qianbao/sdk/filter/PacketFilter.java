package com.galrarel.qianbao.sdk.filter;

import com.galrarel.qianbao.sdk.logic.chat.Packet;

/**
 * Interface that allows for implementing classes to filter packets.
 */
public interface PacketFilter {

    /**
     * 是否接受改消息
     * 
     */
    public boolean accept(Packet packet);

}
