/*
 * Cancel button of the backup progress page: it sends the cancel action to QianBaoService and then
 * closes the page.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.im.service.QianBaoService;

/** Stops the running backup (service action 65561) and closes the page. */
final class BackupCancelClickListener implements View.OnClickListener {
    final ChatMsgBackupProcessActivity activity;

    BackupCancelClickListener(ChatMsgBackupProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, QianBaoService.class);
        intent.setAction("65561");
        // The cancel goes out through startService, so it reaches the service whether or not the
        // service is already running.
        activity.startService(intent);
        activity.finish();
    }
}
