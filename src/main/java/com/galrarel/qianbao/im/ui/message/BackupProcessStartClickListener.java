package com.galrarel.qianbao.im.ui.message;

import android.view.View;

/** "重新备份" after a failure: the backup starts again, on Wi-Fi only. */
final class BackupProcessStartClickListener implements View.OnClickListener {
    final ChatMsgBackupProcessActivity activity;

    BackupProcessStartClickListener(ChatMsgBackupProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ChatMsgBackupProcessActivity.isWifiConnected(activity)) {
            activity.startBackupService();
        }
    }
}
