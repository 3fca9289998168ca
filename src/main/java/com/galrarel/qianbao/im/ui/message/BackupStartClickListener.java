/*
 * Collects the ticked rows into the activity's single and group thread lists, passes both lists to
 * the backup progress page and closes the list page. With nothing ticked, it only shows a toast.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.im.utils.ShowUtils;

/** Starts backing up the ticked conversations, single chats and group chats apart. */
final class BackupStartClickListener implements View.OnClickListener {
    final ChatMsgBackupListActivity activity;

    BackupStartClickListener(ChatMsgBackupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps a second tap from adding the same threads twice.
        activity.singleThreads.clear();
        activity.groupThreads.clear();
        for (ChatMsgBackupListActivity.BackupMsgItem item : activity.backupItems) {
            if (!item.selected) {
                continue;
            }
            // Rows of type 2 go to the group list; every other type counts as a single chat.
            if (item.msgType == 2) {
                activity.groupThreads.add(item.threadId);
            } else {
                activity.singleThreads.add(item.threadId);
            }
        }
        // Both lists empty means nothing was ticked, so the page stays open.
        if (activity.singleThreads.isEmpty() && activity.groupThreads.isEmpty()) {
            ShowUtils.showToast("请选择要备份的聊天");
            return;
        }
        Intent intent = new Intent(activity, ChatMsgBackupProcessActivity.class);
        intent.putStringArrayListExtra("selectedChatThreads", activity.singleThreads);
        intent.putStringArrayListExtra("selectedGroupChatThreads", activity.groupThreads);
        activity.startActivity(intent);
        activity.finish();
    }
}
