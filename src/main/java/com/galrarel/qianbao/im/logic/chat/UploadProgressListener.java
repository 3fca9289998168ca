/*
 * Relays Qiniu upload progress for the chat backup as local broadcasts, and stops sending them
 * once the backup is cancelled.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.qiniu.android.storage.UpProgressHandler;

final class UploadProgressListener implements UpProgressHandler
{
    final BackupUploadTask task;
    UploadProgressListener(BackupUploadTask task) {
        this.task = task;
    }
    @Override
    public final void progress(String key, double percent)
    {
        if (!ChatMsgBackup.cancelled)
        {
            Intent intent = new Intent("CHAT_MSG_BACKUP_UPLOAD_PROGRESS");
            // Qiniu reports a fraction, so 0.457 becomes 45, truncated toward zero.
            int progress = (int)(percent * 100);
            intent.putExtra("progress", progress);
    
            LocalBroadcastManager.getInstance(task.owner.context).sendBroadcast(intent);
        }
    
    }
}
