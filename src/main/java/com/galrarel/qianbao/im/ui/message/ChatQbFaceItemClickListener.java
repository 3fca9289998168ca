package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;

/**
 * A big face picked from the panel is sent at once as a face message (content type 5) carrying
 * its code, which the receiving side shows as the picture.
 */
final class ChatQbFaceItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;

    ChatQbFaceItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        ChatTextMsg msg = ChatMsgFactory.createTextMsg((String) tag);
        msg.contentType = 5;
        activity.sendMessage(msg, 0);
    }
}
