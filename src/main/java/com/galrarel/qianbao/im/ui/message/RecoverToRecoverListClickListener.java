/*
 * Opens the recovery list screen from the backup-and-restore screen only when isWifiConnected
 * returns true; otherwise the click starts nothing here.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;

/** "恢复聊天记录": on Wi-Fi, shows the backup kept on the server. */
final class RecoverToRecoverListClickListener implements View.OnClickListener {
    final ChatMsgBackupRecoverActivity activity;

    RecoverToRecoverListClickListener(ChatMsgBackupRecoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ChatMsgBackupRecoverActivity.isWifiConnected(activity)) {
            activity.startActivity(new Intent(activity, ChatMsgRecoverListActivity.class));
        }
    }
}
