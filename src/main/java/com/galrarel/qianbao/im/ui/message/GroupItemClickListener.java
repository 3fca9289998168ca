/*
 * Opens the group chat for a tapped row of the group list. The list position is mapped to the
 * adapter's cursor row, and thread, type, group id and names are read from it. GroupChatActivity
 * is launched only for group messages.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.res.Resources;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 点击群列表进入群聊
 */
final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupAssistantActivity activity;

    GroupItemClickListener(GroupAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions exclude header views, so the header count is subtracted. For example,
        // with one header, a tap at position 3 reads adapter item 2, and a tap on the header gives
        // -1 and returns.
        position -= activity.listView.getHeaderViewsCount();
        if (position < 0) return;

        final Cursor cur = (Cursor) activity.adapter.getItem(position);
        if (cur != null && cur.getCount() != 0) {
            final String thread = cur.getString(cur.getColumnIndex("thread"));
            final int m_type = cur.getInt(cur.getColumnIndex("msg_type"));
            String chatName = "";
            // 群聊消息
            if (m_type == 2) {
                String target = cur.getString(cur.getColumnIndex("group_id"));
                String name1 = cur.getString(cur.getColumnIndex("group_name"));
                String name2 = cur.getString(cur.getColumnIndex("group_display_name"));
                final Resources res = activity.getResources();
                String name3 = res.getString(R.string.chat_nickname_unknown);
                // The candidate names go in the order display name, group name, then the
                // unknown-nickname string.
                chatName = Utils.getUserShowName(new String[]{name2, name1, name3});
                GroupChatActivity.launch(activity, target, thread, chatName);
            }
        }
    }
}
