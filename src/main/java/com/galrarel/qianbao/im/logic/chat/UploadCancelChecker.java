/*
 * Qiniu cancellation hook that stops the backup upload whenever the shared static
 * ChatMsgBackup.cancelled flag is set.
 */
package com.galrarel.qianbao.im.logic.chat;

import com.qiniu.android.storage.UpCancellationSignal;

final class UploadCancelChecker implements UpCancellationSignal
{
    final BackupUploadTask task;

    UploadCancelChecker(BackupUploadTask task)
    {
        this.task = task;
    }

    @Override
    public final boolean isCancelled()
    {
        return ChatMsgBackup.cancelled;
    }
}
