/*
 * Opens the invite link of a group invite message tapped on the notify screen, and remembers that
 * message so a later state reply can update it. The tapped list position is mapped to an adapter
 * position and the row's columns are read from the cursor. Only rows with msg_subtype 705 and a
 * non-zero data1 lead to an HTML page.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatShareLinkMsg;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

final class NotifyItemClickListener implements AdapterView.OnItemClickListener {
    final GroupNotifyActivity activity;

    NotifyItemClickListener(GroupNotifyActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows come first in the list, so subtracting their count maps the tap to the
        // adapter. A tap on a header gives a negative pos and is ignored.
        int pos = position - this.activity.listView.getHeaderViewsCount();
        if (pos >= 0) {
            Cursor cursor = (Cursor) this.activity.adapter.getItem(pos);
            if (cursor != null && cursor.getCount() != 0) {
                int inviteStatus = cursor.getInt(cursor.getColumnIndex("data1"));
                if (cursor.getInt(cursor.getColumnIndex("msg_subtype")) == 705 && inviteStatus != 0) {
                    int msg_type = cursor.getInt(cursor.getColumnIndex("msg_type"));
                    String thread = cursor.getString(cursor.getColumnIndex("thread"));
                    long date = cursor.getLong(cursor.getColumnIndex("date"));
                    // The full message is looked up by thread, type and date. Only a
                    // ChatShareLinkMsg passes its url on, together with the data1 status.
                    ChatMsg chatMsg = this.activity.chatManager.getMsgByDate(thread, msg_type, date);
                    if (chatMsg != null && (chatMsg instanceof ChatShareLinkMsg)) {
                        Intent intent = new Intent(this.activity, BaseHtmlActivity.class);
                        intent.putExtra("url", ((ChatShareLinkMsg) chatMsg).url);
                        intent.putExtra("groupInviteStatus", inviteStatus);
                        this.activity.startActivity(intent);
                        // Stored after launch so NotifyStateResponseListener can write the
                        // returned state into this message's thread and then clear it.
                        this.activity.pendingMsg = chatMsg;
                    }
                }
            }
        }
    }
}
