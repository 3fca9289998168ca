// Stand-in for the Tencent IM SDK (TIM*): the IM service's callback before a group message goes out
// (Group.CallbackBeforeSendMsg), which the IM console points at the app's server.
package com.tencent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Asks the app's server about a group message (it may change the message's content or refuse it), and tells it of members joining and leaving. */
final class GroupMsgCallback {
    /** The callback address set in the IM console: the live server. */
    static final String URL = "https://m.broadcast.example/im/callback";

    private GroupMsgCallback() {
    }

    /**
     * Sends the message's parts to the callback and takes the contents it answers; returns the
     * refusal's text, or null when the message goes out (also when the callback does not answer).
     */
    static String beforeSend(String groupId, TIMMessage msg) {
        try {
            JSONArray body = new JSONArray();
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem instanceof TIMCustomElem) {
                    body.put(new JSONObject().put("MsgType", "TIMCustomElem").put("MsgContent",
                            new JSONObject().put("Data", new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8))));
                } else if (elem instanceof TIMTextElem) {
                    body.put(new JSONObject().put("MsgType", "TIMTextElem").put("MsgContent",
                            new JSONObject().put("Text", ((TIMTextElem) elem).getText())));
                } else {
                    body.put(new JSONObject().put("MsgType", "TIMElem"));
                }
            }
            JSONObject reply = post(new JSONObject().put("CallbackCommand", "Group.CallbackBeforeSendMsg")
                    .put("GroupId", groupId).put("From_Account", msg.getSender()).put("MsgBody", body));
            if (reply == null) {
                return null;
            }
            if (reply.optInt("ErrorCode") != 0) {
                return reply.optString("ErrorInfo");
            }
            JSONArray changed = reply.optJSONArray("MsgBody");
            for (int i = 0; changed != null && i < changed.length() && i < msg.getElementCount(); i++) {
                JSONObject content = changed.getJSONObject(i).optJSONObject("MsgContent");
                TIMElem elem = msg.getElement(i);
                if (content != null && elem instanceof TIMCustomElem && content.has("Data")) {
                    ((TIMCustomElem) elem).setData(content.getString("Data").getBytes(StandardCharsets.UTF_8));
                } else if (content != null && elem instanceof TIMTextElem && content.has("Text")) {
                    ((TIMTextElem) elem).setText(content.getString("Text"));
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tells the app's server that the signed-in user joined or left a group (Group.CallbackAfterNewMemberJoin,
     * Group.CallbackAfterMemberExit); what it sends the group then comes through TIMManager.sendGroupMsg.
     */
    static void afterMember(String command, String groupId) {
        try {
            post(new JSONObject().put("CallbackCommand", command).put("GroupId", groupId)
                    .put("MemberList", new JSONArray().put(new JSONObject().put("Member_Account", TIMManager.getInstance().getLoginUser()))));
        } catch (Exception e) {
            // the callback does not answer: nothing is sent
        }
    }

    /** Posts a callback request to the app's server: its answer, or null when it does not answer 200. */
    private static JSONObject post(JSONObject request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(URL).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString("UTF-8"));
        }
    }
}
