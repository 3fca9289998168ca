/*
 * Tells the server that a chat backup upload finished, then completes the backup locally. It sends
 * the archive size, the device model and the Qiniu key passed in from BackupUploadCompleteHandler.
 * On response code 1000 it records the upload; unless cancelled, it also finishes the backup,
 * removes the local files and broadcasts CHAT_MSG_BACKUP_OK. Any failure, including an empty body,
 * is reported as a backup error.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.utils.Utils;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class UploadCompleteReporter implements Runnable
{
    final BackupUploadCompleteHandler handler;
    final String key;
    UploadCompleteReporter(BackupUploadCompleteHandler handler, String key)
    {
        this.handler = handler;
        this.key = key;
    }
    
    @Override
    public final void run()
    {
        String uploadFileStr = handler.filePath;
        File uploadFile = new File(uploadFileStr);
        // The size is read before deleteBackupFile can remove the archive; a missing file gives a
        // length of 0.
        long size = uploadFile.length();
        String url = ServerUrl.CHAT_MSG_UPLOAD_COMPLETE;
        QBJsonObjectRequest request = new QBJsonObjectRequest(1, url, null, null, null);
    
        Map<String, String> params = new HashMap<String, String>();
        // filesize is sent as the text produced by Utils.formatSize rather than as a raw byte
        // count.
        params.put("filesize", Utils.formatSize(size));
        params.put("devicename", Build.MODEL);
        params.put("filename", key);
        request.setParams(params);
    
        try
        {
            NetworkResponse response = handler.parent.owner.httpHelper.performRequest(request);
            byte[] resp = response.data;
            if (resp == null || resp.length == 0)
            {
                throw new VolleyError();
            }
    
            String json = new String(resp);
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(json);
            int code = jsonObj.optInt("responseCode");
            if (code != 1000)
            {
                throw new VolleyError();
            }
            // The upload is recorded as successful even if a cancel has arrived; only the steps
            // after this are gated by the cancelled check.
            ChatMsgBackup.onUploadSuccess();
            if (!ChatMsgBackup.cancelled)
            {
                ChatMsgBackup.onBackupFinished(handler.parent.owner);
                ChatMsgBackup.deleteBackupFile(handler.parent.owner);
                handler.parent.owner.clearBackupDir();
              
                Intent intent = new Intent("CHAT_MSG_BACKUP_OK");
                LocalBroadcastManager.getInstance(handler.parent.owner.context).sendBroadcast(intent);
            }
        } catch (Exception e)
        {
            ChatMsgBackup.onBackupError(handler.parent.owner);
        }
    
    }
}
