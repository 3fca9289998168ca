package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.widget.AbsListView;

/**
 * The chat list adapter under the name the chat screens use; the rows and their order are
 * ChatMessageAdapter's.
 */
public class ChatMsgAdapter extends ChatMessageAdapter {

    public ChatMsgAdapter(Context context, AbsListView listView) {
        super(context, listView);
    }
}
