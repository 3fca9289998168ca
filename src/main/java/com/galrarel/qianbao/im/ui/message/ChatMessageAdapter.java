/*
 * Base list adapter for a chat conversation. It holds the messages in display order and maps each
 * message to one of the row view kinds by direction, content type and sub type. It builds or
 * reuses ChatView rows that bind a message by position. Mutators change the messages list and call
 * notifyDataSetChanged so the list redraws; removeMessage also deletes the message through
 * chatManager and keeps the conversation summary in step. Reads tolerate an empty list, positions
 * past the end fall back to the last message, and the view factory casts this adapter to
 * ChatMsgAdapter, so concrete instances must be of that type.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.galrarel.qianbao.im.logic.chat.AudioPlayer;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderStateMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityStateMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatRedPacketMsg;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ChatMessageAdapter extends BaseAdapter {

    /**
     * Index 0 is the top of the list: prependMessages inserts there and addMessage appends at the
     * end.
     */
    public ArrayList<ChatMsg> messages = new ArrayList<ChatMsg>();
    public Context context = null;
    public AbsListView listView = null;
    /**
     * The constructor does not set this; it must be assigned before removeMessage runs.
     */
    public ChatlistManager chatManager;
    
    public AudioPlayer chatHelper; 
    
   public ChatMessageAdapter(Context context, AbsListView listView){
       this.context = context;
       this.listView = listView;
   }

    /**
     * 在列表头部插入一批消息
     */
   public final void prependMessages(ArrayList<ChatMsg> dataList) {
        // A null batch is ignored; otherwise the batch keeps its own order and ends up ahead of
        // every existing message.
        if (dataList != null) {
            messages.addAll(0, dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加消息
     * @param chatMsg
     * @param needUpdateDate 是否对消息列表重新排序
     * @return 始终为 false
     */
    public final boolean addMessage(ChatMsg chatMsg, boolean needUpdateDate) {
        messages.add(chatMsg);
       // Sorting uses ChatMsg's natural ordering; without it an appended message simply stays at
       // the end regardless of its place in that order.
       if(needUpdateDate) {
            Collections.sort(messages);
       }
        notifyDataSetChanged();
        return false;
    }

    public void removeMessage(int position, ChatMsg chatMsg) {
    	     // The size before removal tells whether the removed message was the last one.
    	     int count = getCount();
    	     // position must be a valid index, or ArrayList.remove throws before anything is
    	     // deleted from storage.
    	     messages.remove(position);
             notifyDataSetChanged();
            // 删除需要用id
            chatManager.deleteMsgById(chatMsg.id, chatMsg.msgType);
            
            // With no messages left the conversation body is cleared; otherwise, if the removed
            // message was the last, the new last message updates the conversation list. The empty
            // check comes first, so position - 1 is never -1 here. Example: with three messages,
            // removing position 2 gives count 3 and 3 - 1 == 2, so message 1 becomes the summary.
            // Removing position 0 of three leaves the summary alone.
            if (getCount() == 0) {
                chatManager.clearBody(chatMsg.thread);
            } else {
            	// 删除的是最后一条时，用前一条消息更新会话
            	if(count - 1 == position){
                   chatManager.updateChatlistByMsg(getMessage(position-1));
            	}
            }
        
    }

    /**
     * 判断最近20条消息中是否已有相同id的消息，chatMsg 为 null 时返回 true
     * @param chatMsg
     * @return
     */
    public final boolean containsRecentMessage(ChatMsg chatMsg) {
        // Walks backward from the newest message and stops after 20. Example: with 30 messages it
        // checks indexes 29 down to 10, because at index 9 len - i is 21.
        if (chatMsg != null) {
            int len = getCount();
            ChatMsg lastMsg;
            for (int i = len - 1; i >= 0; i--) {
                if (len - i > 20) {
                    break;
                }
                lastMsg = getMessage(i);
                // Only the id is compared, so a different object with the same id counts as
                // present.
                if (lastMsg.id == chatMsg.id) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int getCount() {
        return (messages == null || messages.isEmpty() ? 0 : messages.size());
    }

    public final ChatMsg getMessage(int pos) {
        // High positions out of range clamp to the last message: with five messages, pos 7 returns
        // index 4. An empty list gives null, and a negative pos throws from ArrayList.get.
        return (messages == null || messages.isEmpty() ? null : (pos >= messages.size() ? (messages.get(messages.size() - 1)) : messages.get(pos)));
    }

    @Override
    public Object getItem(int position) {
    	return getMessage(position);
    }

    @Override
    public long getItemId(int pos) {
        // Uses the same clamping as getMessage and returns 0 for an empty list.
        return (messages == null || messages.isEmpty() ? 0 : (pos >= messages.size() ? messages.get(messages.size() - 1).id : messages.get(pos).id));
    }
    
    @Override
    public int getViewTypeCount() {
    	// This count must exceed every value getItemViewType returns. The highest used value is
    	// 39, and 9, 10, 36 and 37 are never returned.
    	return 40;
    }
    
    @Override
     public int getItemViewType(int position) {
    	ChatMsg chatMsg = getMessage(position);
        int type = 0;
        // msgChannel 为 0 时使用左侧视图，否则使用右侧视图
        if (chatMsg.msgChannel == 0) {
            // Left and right mostly pair an even and an odd type for each content type. For
            // example, contentType 3 gives 2 on the left and 3 on the right, while 2 gives 22 on
            // both sides.
            if (1 == chatMsg.contentType) {
                type = 0;
            } else if (3 == chatMsg.contentType) {
                type = 2;
            } else if (4 == chatMsg.contentType) {
                type = 4;
            } else if (7 == chatMsg.contentType) {
                type = 6;
            } else if (5 == chatMsg.contentType) {
            	type = 14;
            } else if (2 == chatMsg.contentType) {
                type = 22;
            } else if (6001 == chatMsg.contentType) {
                type = 11;
            } else if (6002 == chatMsg.contentType) {
                type = 8;
            } else if (6 == chatMsg.contentType) {
                // For content type 6 the sub type chooses the view, and unlisted sub types become
                // type 11, a ChatHintView.
                if (401 == chatMsg.subType) {
                    type = 12;
                } else if (602 == chatMsg.subType) {
                    type = 16;
                } else if (601 == chatMsg.subType) {
                    type = 17;
                } else if (701 == chatMsg.subType || 705 == chatMsg.subType) {
                    type = 18;
                } else if (703 == chatMsg.subType || 704 == chatMsg.subType) {
                    type = 31;
                } else if (702 == chatMsg.subType) {
                	type = 20;
                } else if (603 == chatMsg.subType) {
                    // Sub type 603 maps to 22 on both sides, the same ChatHtmlView used for
                    // content type 2.
                    type = 22;
                } else if (901 == chatMsg.subType) {
                    type = 23;
                } else if (902 == chatMsg.subType) {
                    type = 25;
                } else if (801 == chatMsg.subType) {
                    // Sub type 801 depends on the runtime class: a commodity state message gives
                    // 29, an order state message gives 30, anything else gives the text type 0. On
                    // the right side 801 is not listed and becomes 11.
                    if(chatMsg instanceof ChatCommodityStateMsg){
                        type = 29;
                    }else if(chatMsg instanceof ChatCommodityOrderStateMsg){
                        type = 30;
                    }else{
                        type = 0;
                    }
                    
                } else if (1001 == chatMsg.subType) {
                    // A sub type 1001 message must be a ChatRedPacketMsg or the cast throws. A
                    // packetType equal to wordType picks the password view (38), otherwise 34.
                    ChatRedPacketMsg redPacketMsg = (ChatRedPacketMsg)chatMsg;
                    if(ChatRedPacketMsg.wordType.equals(redPacketMsg.packetType)){
                        type = 38;
                    }else{
                        type = 34;
                    }
                } else {
                    type = 11;
                }
            } else {
                type = 0;
            }
        } else {
        	if (1 == chatMsg.contentType) {
        		type = 1;
        	} else if (3 == chatMsg.contentType) {
        		type = 3;
        	} else if (4 == chatMsg.contentType) {
        		type = 5;
        	} else if (7 == chatMsg.contentType) {
        		type = 7;
        	} else if (5 == chatMsg.contentType) {
        		type = 15;
        	} else if (2 == chatMsg.contentType) {
        		type = 22;
        	} else if (6 == chatMsg.contentType) {
        		if (401 == chatMsg.subType) {
        			type = 13;
        		} else if (602 == chatMsg.subType) {
        			type = 16;
        		} else if (601 == chatMsg.subType) {
        			type = 17;
        		} else if (701 == chatMsg.subType || 705 == chatMsg.subType) {
        			type = 19;
        		} else if (703 == chatMsg.subType || 704 == chatMsg.subType) {
        			type = 32;
        		} else if (702 == chatMsg.subType) {
                    type = 21;
                } else if (603 == chatMsg.subType) {
                    type = 22;
                } else if (901 == chatMsg.subType) {
                    type = 24;
                } else if (902 == chatMsg.subType) {
                    type = 26;
                } else if (-800901 == chatMsg.subType) {
                    type = 27;
                } else if (-800900 == chatMsg.subType) {
                    type = 33;
                } else if (-800902 == chatMsg.subType) {
                    type = 28;
                } else if (1001 == chatMsg.subType) {
                    ChatRedPacketMsg redPacketMsg = (ChatRedPacketMsg)chatMsg;
                    if(ChatRedPacketMsg.wordType.equals(redPacketMsg.packetType)){
                        type = 39;
                    }else{
                        type = 35;
                    }
                } else {
                    type = 11;
                }
        	} else {
                type = 1;
            }
        }
    	
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatView cv;
        // A recycled row is reused as is, because ListView only passes back a view built for the
        // same type, so the cast and a fresh bind are enough.
        if (convertView != null) {
            cv = (ChatView) convertView;
        } else {
        	cv = createViewForType(getItemViewType(position));
        }
        // Binding runs for new and recycled rows alike, with the position and the message at it.
        cv.bindMessage(position, getMessage(position));
        return cv;
    }
    
    /**
     * Each view receives this adapter cast to ChatMsgAdapter. Types 8 and 11 share ChatHintView,
     * and a type without a case, such as 9, throws IllegalStateException.
     */
    public ChatView createViewForType(int msgType) {
        ChatView cv = null;
        switch (msgType) {
            case 0:
                cv = new ChatTextLeftView(context, (ChatMsgAdapter) this);
                break;
            case 1:
                cv = new ChatTextRightView(context, (ChatMsgAdapter) this);
                break;
            case 2:
                cv = new ChatPictureLeftView(context, (ChatMsgAdapter) this);
                break;
            case 3:
                cv = new ChatPictureRightView(context, (ChatMsgAdapter) this);
                break;
            case 4:
                cv = new ChatAudioLeftView(context, (ChatMsgAdapter) this);
                break;
            case 5:
                cv = new ChatAudioRightView(context, (ChatMsgAdapter) this);
                break;
            case 6:
                cv = new ChatPositionLeftView(context, (ChatMsgAdapter) this);
                break;
            case 7:
                cv = new ChatPositionRightView(context, (ChatMsgAdapter) this);
                break;
            case 8:
            case 11:
                cv = new ChatHintView(context, (ChatMsgAdapter) this);
                break;
            	
            case 12:
                cv = new ChatVcardLeftView(context, (ChatMsgAdapter) this);
                break;
            case 13:
                cv = new ChatVcardRightView(context, (ChatMsgAdapter) this);
                break;

            case 14:
            	cv = new ChatSmileyLeftView(context, (ChatMsgAdapter) this);
            	break;
            case 15:
            	cv = new ChatSmileyRightView(context, (ChatMsgAdapter) this);
            	break;
                
            case 16:
                cv = new ChatPublicSingleView(context, (ChatMsgAdapter) this);
                break;
            case 17:
                cv = new ChatPublicMultipleView(context, (ChatMsgAdapter) this);
                break;
                
            // 分享链接
            case 18:
                cv = new ChatShareLinkLeftView(context, (ChatMsgAdapter) this);
                break;
            case 19:
                cv = new ChatShareLinkRightView(context, (ChatMsgAdapter) this);
                break;
                
            case 20:
                cv = new ChatTaskLeftView(context, (ChatMsgAdapter) this);
                break;
            case 21:
                cv = new ChatTaskRightView(context, (ChatMsgAdapter) this);
                break;
                
            case 22:
                cv = new ChatHtmlView(context, (ChatMsgAdapter) this);
                break;
                
            case 23:
                cv = new ChatCommodityLeftView(context, (ChatMsgAdapter) this);
                break;
            case 24:
                cv = new ChatCommodityRightView(context, (ChatMsgAdapter) this);
                break;
            case 25:
                cv = new ChatCommodityOrderLeftView(context, (ChatMsgAdapter) this);
                break;
            case 26:
                cv = new ChatCommodityOrderRightView(context, (ChatMsgAdapter) this);
                break;
            case 27:
                cv = new ChatCommodityHintView(context, (ChatMsgAdapter) this);
                break;
            case 28:
                cv = new ChatCommodityOrderHintView(context, (ChatMsgAdapter) this);
                break;
        	case 29:
        	    cv = new ChatCommodityStateView(context, (ChatMsgAdapter) this);
                break;
        	case 30:
        	    cv = new ChatCommodityOrderStateView(context, (ChatMsgAdapter) this);
                break;
                
            case 31:
                cv = new ChatAppLeftView(context, (ChatMsgAdapter) this);
                break;
                
            case 32:
                cv = new ChatAppRightView(context, (ChatMsgAdapter) this);
                break;
                
            case 33:
                cv = new ChatBaoGouCommodityHintView(context, (ChatMsgAdapter) this);
                break;
                
            case 34:
            	cv = new ChatRedPacketLeftView(context, (ChatMsgAdapter) this);
            	break;
            	
            case 35:
                cv = new ChatRedPacketRightView(context, (ChatMsgAdapter) this);
                break;
                
            case 38:
                cv = new ChatRedPacketPasswordLeftView(context, (ChatMsgAdapter) this);
                break;
                
            case 39:
                cv = new ChatRedPacketPasswordRightView(context, (ChatMsgAdapter) this);
                break;
                
        	default:
        		throw new IllegalStateException("Invalid view type ID " + msgType);
        }
        return cv;

    }

    public final long getFirstMessageDate() {
        ChatMsg chatMsg = getMessage(0);
        // Returns 0 when there are no messages.
        return (chatMsg != null ? chatMsg.date : 0);
    }

    public final ChatMsg getLastMessage() {
        // Reads the last element directly, without the clamping of getMessage; null when empty.
        return (messages == null || messages.isEmpty() ? null : messages.get(messages.size() - 1));
    }
    
    public final void updateRedPacketPassword(String msgPacketId, String url){
        if (messages == null || messages.isEmpty()) {
            return ;
        }
        for (ChatMsg chatMsg : messages) {
            // An empty or null id matches nothing. The first red packet message with the same
            // msgPacketId gets the url and the loop stops.
            if (!TextUtils.isEmpty(msgPacketId) && msgPacketId.equals(chatMsg.msgPacketId) && chatMsg instanceof ChatRedPacketMsg) {
                ChatRedPacketMsg redPacketMsg = (ChatRedPacketMsg) chatMsg;
                redPacketMsg.url = url;
                break;
            }
        }
    }
   
    public final void clearMessages(){
        // Only the in-memory list is cleared here, unlike removeMessage, which also deletes
        // through chatManager.
        messages.clear();
        notifyDataSetChanged();
    }
}
