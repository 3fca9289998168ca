/*
 * Restores backed-up chat messages on a background thread. It downloads the backup archive through
 * RecoverDownloadRequest, unzips it into the backup directory and inserts each line of the
 * unpacked text file as a ChatMsg through ChatlistManager. The shared ChatMsgBackup.cancelled flag
 * is checked after each stage and before each line, and the owner's recover state is reset at any
 * exit where a cancel is seen. Success ends with the temporary files cleared and a
 * CHAT_MSG_RECOVER_OK broadcast.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;

import org.apache.http.HttpStatus;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

final class RecoverChatTask implements Runnable
{

    final ChatMsgBackup owner;

    RecoverChatTask(ChatMsgBackup owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        owner.clearBackupDir();
        RecoverDownloadRequest request = new RecoverDownloadRequest(this, owner.recoverPath);

        String destPath = null;
        try
        {
            NetworkResponse response = owner.httpHelper.performRequest(request);
            byte[] resp = response.data;

            // A non-200 status or an empty body is turned into an exception so it shares the
            // recover-error path with network failures; a good body is decoded as the downloaded
            // file's path.
            if (resp == null || resp.length == 0 || response.statusCode != HttpStatus.SC_OK)
            {
                throw new VolleyError();
            }
            destPath = new String(resp, HttpHeaderParser.parseCharset(response.headers));
        } catch (Exception e)
        {
            ChatMsgBackup.onRecoverError(owner);
            if (ChatMsgBackup.cancelled)
            {
                owner.resetRecoverState();
            }
            return;
        }
        if (ChatMsgBackup.cancelled)
        {
            if (ChatMsgBackup.cancelled)
            {
                owner.resetRecoverState();
            }
            return;
        }

        // unzipFile yields the path of the unpacked text file, or empty on failure, which ends the
        // recovery as an error.
        String txtFile = ChatMsgBackup.unzipFile(destPath, owner.getBackupDir());
        if (TextUtils.isEmpty(txtFile))
        {
            ChatMsgBackup.onRecoverError(owner);
            if (ChatMsgBackup.cancelled)
            {
                owner.resetRecoverState();
            }
            return;
        }
        ChatMsgBackup.deleteFile(destPath);
        BufferedReader br = null;

        try
        {
            br = new BufferedReader(new FileReader(txtFile));
            String line;
            while ((line = br.readLine()) != null)
            {
                // A cancel stops the reading, but messages inserted before it stay inserted.
                if (ChatMsgBackup.cancelled)
                {
                    break;
                }
                try
                {
                    ChatMsg msg = owner.parseMessage(line);
                    ChatlistManager.getInstance().insertMsg(msg);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // onRecoverRead runs even when reading was cut short by a cancel or an I/O error.
        ChatMsgBackup.onRecoverRead();
        if (!ChatMsgBackup.cancelled)
        {
            ChatMsgBackup.clearRecoverFiles(owner);
            owner.clearBackupDir();
            Intent intent = new Intent("CHAT_MSG_RECOVER_OK");
            LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
        }
        if (ChatMsgBackup.cancelled)
        {
            owner.resetRecoverState();
        }

    }

}
