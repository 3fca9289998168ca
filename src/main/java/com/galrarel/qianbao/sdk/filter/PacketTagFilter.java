/*
 * Accepts packets whose JSON data carries the given tag in a Tag field. It looks inside a nested
 * BaseResponse object when one is present, and at the top level otherwise.
 */
package com.galrarel.qianbao.sdk.filter;

import com.galrarel.qianbao.sdk.logic.chat.Packet;

import org.json.JSONObject;

public class PacketTagFilter implements PacketFilter {

    private String tag;

    /**
     * 按tag过滤消息，tag可在BaseResponse中或直接在data中。
     * 
     * @param tag
     *            被过滤的data的tag信息。
     */
    public PacketTagFilter(String tag) {
        // A non-null tag lets accept call tag.equals without a check.
        if (tag == null) {
            throw new IllegalArgumentException("Packet tag cannot be null.");
        }
        this.tag = tag;
    }

    public boolean accept(Packet packet) {
        boolean accept = false;
        if (packet != null) {
            JSONObject data = packet.getData();
            // 如果data为空直接返回false
            if(!JSONObject.NULL.equals(data)){
                //处理中有两种不同的tag放置的位置
                JSONObject jsonObject = data.optJSONObject("BaseResponse");
                // When BaseResponse exists, a top-level Tag is ignored; a "Ping" filter rejects
                // {"Tag":"Ping","BaseResponse":{"Tag":"X"}}.
                if (!JSONObject.NULL.equals(jsonObject)) {
                    String messageTag = jsonObject.optString("Tag");
                    accept = tag.equals(messageTag);
                }else {
                    // Used only when BaseResponse is absent or not an object.
                    accept =  tag.equals(data.optString("Tag"));
                }
            }
        }
        return accept;
    }

    public String toString() {
        return "PacketTagFilter by Tag: " + tag;
    }

}
