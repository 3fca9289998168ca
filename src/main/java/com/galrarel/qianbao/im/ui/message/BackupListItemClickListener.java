/*
 * Toggles one row's selected flag, recounts the selected rows, writes the count into the label and
 * redraws the list.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/** Ticks or unticks a conversation for the backup and shows how many are chosen. */
final class BackupListItemClickListener implements AdapterView.OnItemClickListener {
    final ChatMsgBackupListActivity activity;

    BackupListItemClickListener(ChatMsgBackupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside backupItems are ignored.
        if (position < 0 || position >= activity.backupItems.size()) {
            return;
        }
        ChatMsgBackupListActivity.BackupMsgItem item = activity.backupItems.get(position);
        item.selected = !item.selected;
        // The count is rebuilt from scratch on every tap, so it always matches the flags; for
        // example, two of five rows ticked gives "已选择2个聊天".
        int count = 0;
        for (ChatMsgBackupListActivity.BackupMsgItem i : activity.backupItems) {
            if (i.selected) {
                count++;
            }
        }
        activity.selectedCountView.setText("已选择" + count + "个聊天");
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
