/*
 * Handles message-update notices from the IM SDK for its chat manager. It marks the first message
 * of each batch read, then walks the messages from last to first and each message's elements in
 * order. A group-delete system notice for the current room produces action -1000. Custom elements
 * are decoded as UTF-8 JSON and forwarded with their userAction and payload. Text elements get a
 * resolved nickname and go through dispatchTextMessage. Only messages whose conversation or peer
 * is missing, or whose peer equals the room id, are forwarded.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageUpdateListener;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class MessageUpdateListener implements TIMMessageUpdateListener {

    final LiveChatManager owner;

    MessageUpdateListener(LiveChatManager self) {
        owner = self;
    }

    @Override
    public final boolean onMessagesUpdate(List<TIMMessage> list) {
        // An empty batch or a missing group conversation skips the read mark; otherwise list index
        // 0 is the message marked.
        if (list.size() > 0 && owner.groupConversation != null) {
            owner.groupConversation.setReadMessage(list.get(0));
        }

        // The index runs backwards, so a batch [a, b, c] is dispatched in the order c, b, a.
        for (int i = list.size() - 1; i >= 0; i--) {
            TIMMessage msg = list.get(i);

            for (int j = 0; j < msg.getElementCount(); j++) {
                // Null elements are skipped, so the type checks and casts below never see them.
                if (msg.getElement(j) == null) {
                    continue;
                }

                TIMElem timElem = msg.getElement(j);
                TIMElemType elemType = timElem.getType();
                String sendId = msg.getSender();
                if (elemType == TIMElemType.GroupSystem) {
                    TIMGroupSystemElemType subType = ((TIMGroupSystemElem) timElem).getSubtype();
                    if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == subType) {
                        // A delete notice for another group skips the rest of this element,
                        // including the peer check below.
                        if (!owner.groupId.equals(((TIMGroupSystemElem) timElem).getGroupId())) continue;
                        if (owner.listener != null) {
                            owner.listener.onRoomEnter(0, -1000, null, null, null);
                        }
                    }
                }

                // Messages with no conversation or no peer pass this check too, so they reach the
                // listener even while groupId is still empty.
                if (msg.getConversation() == null || msg.getConversation().getPeer() == null || owner.groupId.equals(msg.getConversation().getPeer())) {
                    String userId = sendId;
                    String nickName = userId;

                    if (elemType == TIMElemType.Custom) {
                        String msgBody = "";
                        try {
                            // When a sender profile exists, it replaces both the id and the
                            // nickname, even if that nickname is empty or null.
                            if (msg.getSenderProfile() != null) {
                                userId = msg.getSenderProfile().getIdentifier();
                                nickName = msg.getSenderProfile().getNickName();
                            }
                            msgBody = new String(((TIMCustomElem) timElem).getData(), "UTF-8");
                            Object value = new JSONTokener(msgBody).nextValue();
                            JSONObject json = (JSONObject) value;
                            int userAction = json.getInt("userAction");
                            String string = null;
                            // A missing payload is only logged and forwarded as null, while a
                            // missing userAction drops the whole element through the outer catch.
                            try {
                                string = json.getString("payload");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (owner.listener != null) {
                                owner.listener.onRoomEnter(0, userAction, userId, nickName, string);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (elemType == TIMElemType.Text) {
                        // Your own text uses the local nickname. Other senders' text uses the
                        // profile nickname only when it is non-empty, and otherwise falls back to
                        // the sender id.
                        if (msg.isSelf()) {
                            nickName = LiveState.getNickName();
                        } else {
                            if (msg.getSenderProfile() != null && msg.getSenderProfile().getNickName() != null && !msg.getSenderProfile().getNickName().equals("")) {
                                nickName = msg.getSenderProfile().getNickName();
                            }
                        }
                        owner.dispatchTextMessage(timElem, nickName, userId);
                    }
                }
            }
        }
        return false;
    }
}
