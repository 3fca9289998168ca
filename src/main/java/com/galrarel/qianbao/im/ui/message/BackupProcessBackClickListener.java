package com.galrarel.qianbao.im.ui.message;

import android.view.View;

/** "后台备份": the page closes while the service goes on backing up. */
final class BackupProcessBackClickListener implements View.OnClickListener {
    final ChatMsgBackupProcessActivity activity;

    BackupProcessBackClickListener(ChatMsgBackupProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
