/*
 * Turns one favourited-message JSON record into an SnsCollection that holds a chat message,
 * returning null when the record is null or its "P" payload is not valid JSON. parseCollection
 * reads the sender and time fields, parses the nested "P" string, and picks a builder from its CTT
 * content type. buildChatMsg and buildShareLinkMsg create the text and shared-link variants, and a
 * picture variant is built inline. Whenever a branch yields no message, the result falls back to a
 * text message built from "M". Display name, avatar and role are set last, on whichever message
 * was built.
 */
package com.galrarel.qianbao.im.logic.parser;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatShareLinkMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.model.collect.SnsCollection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析收藏的消息的json
 */
public final class CollectionJsonParser {

    public static SnsCollection parseCollection(JSONObject collectionJson) {
        if (collectionJson == null || JSONObject.NULL.equals(collectionJson)) {
            return null;
        }
        SnsCollection snsCollection;
        String uuid = collectionJson.optString("uuid");
        String userId = collectionJson.optString("userId");
        long time = collectionJson.optLong("time");//收藏时间
        int role = collectionJson.optInt("role");
        String showName = collectionJson.optString("showName");
        String avatarPic = collectionJson.optString("avatarPic");
        snsCollection= null;
        String pJsonStr = collectionJson.optString("P");
        ChatMsg chatMsg = null;
        String hStr = "";
        JSONObject pJson;
        try {
            // A missing "P" gives an empty string, which the JSON parser rejects, so a record
            // without a payload yields null rather than an entry.
            pJson = NBSJSONObjectInstrumentation.init(pJsonStr);
        } catch (JSONException e) {
            return snsCollection;
        }
        int contentType = pJson.optInt("CTT");
        // CTT 1 and any value not listed become text, 6 becomes a shared link, and 3 with ST 1
        // becomes a picture; paths that leave chatMsg null fall back to text below.
        switch (contentType) {
            case 1:
                chatMsg = buildChatMsg(uuid, pJson, hStr, userId, time);
                break;
            case 6:
                chatMsg = buildShareLinkMsg(uuid, pJson, hStr, userId, contentType, time);
                break;
            case 3:
                int subType = pJson.optInt("ST");
                String msg = pJson.optString("M");
                switch (subType) {
                    case 1:
                        // The picture URL is the title taken from M, and the same title passed
                        // through addAvatarSize200 is given as the second URL.
                        String title = ChatUtil.extractTitle(msg);
                        ChatPicMsg picMsg = ChatMsgFactory.createPicMsgWithDate(userId, hStr, 4, uuid, time,
                                title, ChatUtil.addAvatarSize200(title));
                        chatMsg = picMsg;
                        picMsg.attachmentStatus = 3;
                        break;
                    default:
                        break;
                }
                break;
            default:
                chatMsg = buildChatMsg(uuid, pJson, hStr, userId, time);
                break;
        }
        // This is reached for CTT 3 with an ST other than 1, and when buildShareLinkMsg returns
        // null, so the lines below always have a message to work on.
        if (chatMsg == null) {
            chatMsg = buildChatMsg(uuid, pJson, hStr, userId, time);
        }
        chatMsg.avatarUrl = avatarPic;
        chatMsg.whoSay = showName;
        snsCollection = new SnsCollection();
        snsCollection.role = role;
        snsCollection.chatMsg = chatMsg;
        return snsCollection;
    }

    /**
     * The body is the payload's M, or an empty string when M is absent; readTime receives the
     * empty hStr from parseCollection.
     */
    private static ChatMsg buildChatMsg(String uuid, JSONObject pJson, String readTime,
                                            String fromUserId, long time) {
        String msgTxt = pJson.optString("M");
        ChatMsg msg = ChatMsgFactory.createTextMsgWithDate(
                fromUserId, readTime, 4, uuid, time, msgTxt);
        return msg;
    }

    /**
     * status receives the content type (6 from parseCollection) and is passed to fillMsgWithType
     * together with the subtype. M is parsed before the subtype is checked, so invalid M returns
     * null whatever the subtype, and only ST 701 yields a message; either null makes the caller
     * fall back to text.
     */
    private static ChatMsg buildShareLinkMsg(String uuid, JSONObject json, String readTime,
                                                 String fromUserId, int status, long time) {
        ChatShareLinkMsg msgItem = null;
        int subType = json.optInt("ST");
        String msg = json.optString("M");
        try {
            JSONObject mJson = NBSJSONObjectInstrumentation.init(msg);
            switch (subType) {
                case 701:
                    msgItem = new ChatShareLinkMsg();
                    // The parsed M is turned back into text because parseJson takes a JSON string.
                    msgItem.parseJson(NBSJSONObjectInstrumentation.toString(mJson));
                    break;
                default:
                    break;
            }
            if (msgItem != null) {
                ChatMsgFactory.fillMsgWithType(msgItem, fromUserId, readTime, 4, status,
                        subType, uuid, time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return msgItem;
    }
}
