/*
 * Opens the backup list from the backup-and-restore screen only when isWifiConnected returns true;
 * otherwise the click starts nothing here.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;

/** "备份聊天记录": on Wi-Fi, opens the list of conversations to back up. */
final class RecoverToBackupListClickListener implements View.OnClickListener {
    final ChatMsgBackupRecoverActivity activity;

    RecoverToBackupListClickListener(ChatMsgBackupRecoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ChatMsgBackupRecoverActivity.isWifiConnected(activity)) {
            activity.startActivity(new Intent(activity, ChatMsgBackupListActivity.class));
        }
    }
}
