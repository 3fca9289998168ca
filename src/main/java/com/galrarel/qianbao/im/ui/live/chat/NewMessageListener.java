package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Receives new IM messages for its chat manager and turns each element into a room event. It marks
 * the batch's first message read, then dispatches messages from last to first, each element in
 * order. A group-delete system notice for the current room produces action -1000. A custom element
 * becomes its decoded userAction and payload. A text element is resolved to a nickname and parsed
 * by dispatchTextMessage. Only messages whose conversation or peer is missing, or whose peer
 * matches groupId, reach the listener.
 */
final class NewMessageListener implements TIMMessageListener {

    final LiveChatManager owner;

    NewMessageListener(LiveChatManager self) {
        owner = self;
    }

    @Override
    public final boolean onNewMessages(List<TIMMessage> list) {
        // Only list index 0 is passed to setReadMessage, and only when the batch is non-empty and
        // the group conversation still exists.
        if (list.size() > 0 && owner.groupConversation != null) {
            owner.groupConversation.setReadMessage(list.get(0));
        }

        // Walking from the end means a batch [a, b, c] produces events for c first, then b, then
        // a.
        for (int i = list.size() - 1; i >= 0; i--) {
            TIMMessage msg = list.get(i);

            for (int j = 0; j < msg.getElementCount(); j++) {
                // A null element is skipped before getType, so the casts that follow always get a
                // real element.
                if (msg.getElement(j) == null) {
                    continue;
                }

                TIMElem timElem = msg.getElement(j);
                TIMElemType elemType = timElem.getType();
                String sendId = msg.getSender();
                if (elemType == TIMElemType.GroupSystem) {
                    TIMGroupSystemElemType subType = ((TIMGroupSystemElem) timElem).getSubtype();
                    if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == subType) {
                        // Delete notices for any other group end this element's handling, so the
                        // peer filter below does not run for them.
                        if (!owner.groupId.equals(((TIMGroupSystemElem) timElem).getGroupId())) continue;
                        if (owner.listener != null) {
                            owner.listener.onRoomEnter(0, -1000, null, null, null);
                        }
                    }
                }

                // Peer filter: a null conversation or peer passes, and so does a peer equal to the
                // room id; every other peer is dropped.
                if (msg.getConversation() == null || msg.getConversation().getPeer() == null || owner.groupId.equals(msg.getConversation().getPeer())) {
                    String userId = sendId;
                    String nickName = userId;

                    if (elemType == TIMElemType.Custom) {
                        String msgBody = "";
                        try {
                            // The sender profile, when present, overrides both userId and nickName
                            // for custom elements, even if its nickname is empty.
                            if (msg.getSenderProfile() != null) {
                                userId = msg.getSenderProfile().getIdentifier();
                                nickName = msg.getSenderProfile().getNickName();
                            }
                            msgBody = new String(((TIMCustomElem) timElem).getData(), "UTF-8");
                            Object value = new JSONTokener(msgBody).nextValue();
                            JSONObject json = (JSONObject) value;
                            int userAction = json.getInt("userAction");
                            String string = null;
                            try {
                                // Without a payload key the event is still sent with a null
                                // payload; without a userAction key the element is dropped and
                                // only logged.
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
                        // Text sent by this user takes the nickname from LiveState. Other senders
                        // keep their id unless the profile has a non-empty nickname.
                        if (msg.isSelf()) {
                            nickName = LiveState.getNickName();
                        } else {
                            if (msg.getSenderProfile() != null && msg.getSenderProfile().getNickName() != null && !msg.getSenderProfile().getNickName().equals("")) {
                                nickName = msg.getSenderProfile().getNickName();
                            }
                        }
                        // The manager parses the text as a JSON envelope and drops text that is
                        // not a JSON object.
                        owner.dispatchTextMessage(timElem, nickName, userId);
                    }
                }
            }
        }
        return false;
    }
}
