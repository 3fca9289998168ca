/*
 * Accepts packets whose JSON data holds, under the tag of KEY.I, a long equal to the id given at
 * construction.
 */
package com.galrarel.qianbao.sdk.filter;

import com.galrarel.qianbao.sdk.logic.chat.KEY;
import com.galrarel.qianbao.sdk.logic.chat.Packet;

import org.json.JSONObject;

/**
 * Filters for packets with a particular packet ID.
 */
public class PacketIDFilter implements PacketFilter {

    private long packetId;

    /**
     * 通过packet 的序列号过滤
     * 
     * @param packetId the packet ID to filter.
     */
    public PacketIDFilter(long packetId) {
        super();
        // -1 is refused as an id.
        if (packetId == -1) {
            throw new IllegalArgumentException("Packet Id cannot be -1.");
        }
        this.packetId = packetId;
    }

    public boolean accept(Packet packet) {
        // 如果packet为空直接返回false
        if (packet == null) {
            return false;
        }
        JSONObject data = packet.getData();
        // In org.json, JSONObject.NULL.equals also returns true for a plain null, so packets with
        // no data are rejected.
        if(JSONObject.NULL.equals(data)){
            return false;
        }else{
        	// optLong gives 0 when the key is absent or not numeric, so a filter for id 0 also
        	// accepts packets that lack the key.
        	return data.optLong(KEY.I.getTag())==packetId;
        }
    }

    public String toString() {
        return "PacketIDFilter by id: " + packetId;
    }
}
