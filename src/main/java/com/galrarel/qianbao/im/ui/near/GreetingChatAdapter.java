/*
 * Chat adapter for greeting conversations that keeps the shown list and the greeting message store
 * in step when a message is removed, and picks a left or right text view for each message by its
 * channel. Channel 0 maps to view type 0 and the left view; any other channel maps to type 1 and
 * the right view.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Context;

import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.GreetingMsgDao;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.ui.message.ChatMsgAdapter;
import com.galrarel.qianbao.im.ui.message.ChatView;

public final class GreetingChatAdapter extends ChatMsgAdapter {

    public GreetingChatAdapter(Context context) {
        super(context, null);
    }

    @Override
    public final void removeMessage(int position, ChatMsg greetingMsg) {
        int count = getCount();
        // Computed before removal, because afterwards the count has shrunk and the position can no
        // longer be compared with the old last index.
        boolean removeLast = count - 1 == position;
        messages.remove(position);
        notifyDataSetChanged();
        ChatlistManager dao = GreetingMsgDao.ensureInstance();
        dao.deleteMsgById(greetingMsg.id, greetingMsg.msgType);
        // An emptied list clears the thread's body; if the removed item was the last one, the chat
        // list entry is updated from the new last message, e.g. removing position 4 of 5 uses
        // position 3. Removing from the middle leaves the entry as it was.
        if (getCount() == 0) {
            dao.clearBody(greetingMsg.thread);
        } else if (removeLast) {
            ChatMsg message = getMessage(position - 1);
            dao.updateChatlistByMsg(message);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        ChatMsg msg = getMessage(position);

        return msg.msgChannel == 0 ? 0 : 1;
    }

    @Override
    public final ChatView createViewForType(int type) {
        GreetingChatTextView tv;
        switch (type) {
        case 0:
            tv = new GreetingChatTextLeftView(context, this);
            break;
        case 1:
            tv = new GreetingChatTextRightView(context, this);
            break;
        default:
            // getItemViewType only yields 0 or 1, so any other id is rejected here.
            throw new IllegalStateException("Invalid view type ID " + type);
        }

        return tv;
    }
}
