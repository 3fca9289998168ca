/*
 * Volley download request used by RecoverChatTask to fetch the backup archive into the owner's
 * backup location. It broadcasts percentage progress unless the backup is cancelled. Its listeners
 * and result callbacks are empty and parseNetworkResponse yields null, so the task reads the
 * result from the response it performs itself.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.io.File;

final class RecoverDownloadRequest extends com.android.volley.toolbox.DownloadRequest<File>
{
    final RecoverChatTask task;
    RecoverDownloadRequest(RecoverChatTask task, String url)
    {
        super(url, null, null);
        this.task = task;
    }

    @Override
    protected final String buildFilePath(String url)
    {
        String fileName = ChatMsgBackup.backupDirOf(task.owner);
        return fileName;
    }

    @Override
    protected final void transferred(long transfered, long total)
    {
        if (!ChatMsgBackup.cancelled)
        {      
            // Multiplying before dividing keeps precision in long arithmetic: 512 of 2048 bytes
            // gives 51200 / 2048 = 25, whereas dividing first would give 0.
            int progress = (int)(transfered * 100 / total);
            Intent intent = new Intent("CHAT_MSG_RECOVER_DOWNLOAD_PROGRESS");
            intent.putExtra("progress", progress);
            LocalBroadcastManager.getInstance(task.owner.context).sendBroadcast(intent);
        }
    }

    @Override
    public final void successDownloadCallback(String url, String filePathName)
    {

    }

    @Override
    public final void failDownloadCallback(String url, String filePathName)
    {
    }

    @Override
    protected final Response<File> parseNetworkResponse(NetworkResponse response)
    {
        return null;
    }
}
