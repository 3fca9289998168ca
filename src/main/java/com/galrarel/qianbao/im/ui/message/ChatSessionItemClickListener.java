/*
 * Opens the chat for a tapped session row. The thread id comes from a database cursor row or from
 * a ChatSessionItem, whichever the adapter holds.
 */
package com.galrarel.qianbao.im.ui.message;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击事件
 */
final class ChatSessionItemClickListener implements
        AdapterView.OnItemClickListener {
    final ChatSessionActivity activity;
    ChatSessionItemClickListener(ChatSessionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // Stays empty when the item is neither type, so openChat still runs with an empty thread
        // id.
        String selectThread ="";
        Object item = adapterView.getAdapter().getItem(position);
        if (item instanceof Cursor) {
            Cursor itemCursor = (Cursor)adapterView.getAdapter().getItem(
                    position);
            selectThread = itemCursor.getString(itemCursor
                    .getColumnIndex("thread"));
        } else if(item instanceof ChatSessionActivity.ChatSessionItem) {
            ChatSessionActivity.ChatSessionItem chatSessionItem = (ChatSessionActivity.ChatSessionItem)item;
            selectThread = chatSessionItem.threadId;
        }
        // Passes the activity's current thread id along with the chosen one.
        ChatSessionActivity.openChat(activity, selectThread,
                activity.currentThreadId);
    }
}
