/*
 * Wraps the IM group chat of one live room. joinChat must run before any send, because it creates
 * the group conversation and registers the two message listeners that turn incoming messages into
 * room events; quitGroup2 removes those listeners and drops the conversations. Outgoing actions
 * are wrapped as a JSON envelope with userAction and payload keys and sent either as a text
 * element or as custom element bytes. Send, join, quit and silence results return through small
 * callback classes that read this manager's listener, context and groupId.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.ui.live.callback.RoomActionCallback;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessageUpdateListener;
import com.tencent.TIMTextElem;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class LiveChatManager extends LiveBaseHelper {

    /**
     * The listeners use this to mark incoming batches read. It is null before joinChat and after
     * quitGroup2, and sends are dropped while it is null.
     */
    TIMConversation groupConversation;
    /**
     * Created in joinChat as a C2C conversation for the same id and cleared in quitGroup2.
     */
    private TIMConversation c2cConversation;
    /**
     * Room id that the listeners compare with message peers and group-delete notices. It starts
     * empty, so until setGroupId is called only messages with no conversation or no peer pass the
     * filter.
     */
    String groupId = "";

    private TIMMessageListener messageListener = new NewMessageListener(this);
    private TIMMessageUpdateListener messageUpdateListener = new MessageUpdateListener(this);
    /**
     * Receives every room event. clearListener sets it to null, and the callbacks check it for
     * null before using it.
     */
    RoomActionCallback listener;

    public LiveChatManager(Context context, RoomActionCallback listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Text messages carry the same JSON envelope as custom ones; text that is not a JSON object
     * is ignored, and a missing key throws and is only logged.
     */
    final void dispatchTextMessage(TIMElem timElem, String nickname, String userId) {
        String msg = ((TIMTextElem) timElem).getText();
        try {
            final Object json = new JSONTokener(msg).nextValue();
            if (!(json instanceof JSONObject)) {
                return;
            }
            JSONObject jsonObj = (JSONObject) json;
            final int action = jsonObj.getInt("userAction");
            if (listener != null) {
                // Received messages pass 0 as the first argument, while the send callbacks pass 1
                // for the local echo of their own sends.
                listener.onRoomEnter(0, action, userId, nickname, jsonObj.getString("payload"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Incoming messages are dispatched only after this is set to the room id, because joinChat
     * does not set it.
     */
    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * This only prepares the local conversations and listeners; joinGroup applies to join on the
     * server separately.
     */
    public final void joinChat(String groupId) {
        groupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        TIMManager.getInstance().addMessageListener(messageListener);
        TIMManager.getInstance().addMessageUpdateListener(messageUpdateListener);
        c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, groupId);
    }

    public final void sendTextMessage(final int action, String payload) {
        // An empty payload is dropped with no callback. payload must be non-null, because length()
        // is called on it.
        if (payload.length() == 0) {
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("userAction", action);
            json.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // json is a JSONObject here, so the NBS instrumented toString builds the text, for example
        // {"userAction":5,"payload":"hi"} for action 5 and payload "hi".
        String msg = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msg);
        // A non-zero addElement result or a missing conversation ends the send silently, and no
        // callback runs.
        if (message.addElement(elem) != 0 || groupConversation == null) { return; }
        groupConversation.sendMessage(message, new SendTextCallback(this, action));
    }

    public final void sendCustomMessage(final int action, String payload) {
        final JSONObject json = new JSONObject();
        try {
            json.put("userAction", action);
            json.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String msg1 = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON text is stored as bytes with an empty description; the listeners decode custom
        // data as UTF-8 and read the same two keys.
        elem.setData(msg1.getBytes());
        elem.setDesc("");
        msg.addElement(elem);
        if (groupConversation != null) {
            // The action and payload are passed to SendCustomCallback so that it can report the
            // local echo once the send completes.
            groupConversation.sendMessage(msg, new SendCustomCallback(this, action, payload));
        }
    }

    public final void silenceMember(final String userId, final String nickname, final int level, String groupId) {
        // Passes 36000 as the silence time. On success, SilenceCallback announces the silenced
        // member to the room with a custom message.
        TIMGroupManager.getInstance().modifyGroupMemberInfoSetSilence(groupId, userId, 36000L, new SilenceCallback(this, userId, nickname, level));
    }

    public final void joinGroup(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            // An empty or null id is ignored, and no callback runs.
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new JoinRoomCallback(this, groupId));
        }
    }

    public final void quitGroup2(String groupId) {
        // The listeners are removed before the server quit request, so no more messages are
        // dispatched even if the quit fails; QuitRoomCallback reports the outcome.
        TIMManager.getInstance().removeMessageListener(messageListener);
        TIMManager.getInstance().removeMessageUpdateListener(messageUpdateListener);
        groupConversation = null;
        c2cConversation = null;
        TIMGroupManager.getInstance().quitGroup(groupId, new QuitRoomCallback(this, groupId));
    }

    public final void clearListener() {
        // Once this runs, pending callbacks skip their listener calls.
        listener = null;
    }
}
