/*
 * Runs a chat-message backup on a background thread. It clears the backup directory, exports
 * conversation and group messages into it, zips the directory, asks the server for an upload token
 * and starts a Qiniu upload of the archive. Cancellation uses the shared static
 * ChatMsgBackup.cancelled flag, checked between steps, and the owner's backup state is reset when
 * a cancel is seen at an exit point. The upload finishes asynchronously:
 * BackupUploadCompleteHandler, UploadProgressListener and UploadCancelChecker carry the result,
 * progress and cancel checks back to the same owner.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

final class BackupUploadTask implements Runnable
{
    final ChatMsgBackup owner;

    BackupUploadTask(ChatMsgBackup owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // Progress 0 is broadcast on the same action that UploadProgressListener later uses for
        // upload progress.
        Intent intent = new Intent("CHAT_MSG_BACKUP_UPLOAD_PROGRESS");
        intent.putExtra("progress", 0);

        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
        owner.clearBackupDir();

        String backupDir = ChatMsgBackup.backupDirOf(owner);
        // The thread export passes 4 and the group export 2 as the type argument; both write into
        // the same directory that is zipped next.
        boolean exported = owner.exportMessages(owner.backupThreadIds, 4, backupDir);
        if (!ChatMsgBackup.cancelled)
        {
            // A query or write error in either export fails the backup, so no cut file is uploaded.
            if (!exported || !owner.exportMessages(owner.backupGroupIds, 2, backupDir))
            {
                ChatMsgBackup.onBackupError(owner);
                return;
            }
            if (!ChatMsgBackup.cancelled)
            {
                //压缩导出的文件
                String srcFile = backupDir;
                String dstFile = ChatMsgBackup.zipNameOf(backupDir);
                if (ChatMsgBackup.zipFile(srcFile, dstFile))
                {
                    // The exported directory is removed only after a successful zip, which leaves
                    // just the archive to upload.
                    ChatMsgBackup.deleteFile(srcFile);
                } else
                {
                    // A failed zip ends the run here only when cancelled; otherwise execution
                    // falls through to the token request.
                    if (ChatMsgBackup.cancelled)
                    {
                        if (ChatMsgBackup.cancelled)
                        {
                            owner.resetBackupState();
                        }
                        return;
                    }
                }
                if (!ChatMsgBackup.cancelled)
                {
                    //申请token
                    String url = ServerUrl.CHAT_MSG_UPLOAD_TOKEN.replace("FILE_NAME", "chat_msg_" + HomeUserInfo.getInstance().getUserId());
                    QBJsonObjectRequest req = new QBJsonObjectRequest(0, url, null, null, null);
                    String uploadToken = null;
                    try
                    {
                        NetworkResponse response = owner.httpHelper.performRequest(req);
                        byte[] resp = response.data;
                        if (resp == null || resp.length == 0)
                        {
                            throw new VolleyError();
                        }

                        String json = new String(resp);
                        JSONObject jsonObj = NBSJSONObjectInstrumentation.init(json);
                        int code = jsonObj.optInt("responseCode");
                        // getJSONObject throws when data is absent, and the catch below turns that
                        // into a backup error, just like the explicit checks.
                        JSONObject data = jsonObj.getJSONObject("data");

                        // Only responseCode 1000 together with a data object is accepted.
                        if (code != 1000 || data == null)
                        {
                            throw new VolleyError();
                        }
                        uploadToken = data.optString("uploadtoken");
                        if (TextUtils.isEmpty(uploadToken))
                        {
                            throw new VolleyError();
                        }

                    } catch (Exception e)
                    {
                        ChatMsgBackup.onBackupError(owner);
                        if (ChatMsgBackup.cancelled)
                        {

                            owner.resetBackupState();
                        }
                        return;
                    }
                    //七牛上传到云端
                    UploadManager uploadManager = new UploadManager();
                    String key = "chat_msg_" + HomeUserInfo.getInstance().getUserId();
                    UpCompletionHandler completionHandler = new BackupUploadCompleteHandler(this, dstFile);
                    UpProgressHandler progressHandler = new UploadProgressListener(this);
                    UpCancellationSignal cancellationSignal = new UploadCancelChecker(this);
                    // put returns at once and the outcome arrives later in the completion handler,
                    // so this method ends before the upload does.
                    uploadManager.put(dstFile, key, uploadToken, completionHandler, new UploadOptions(null, null, false, progressHandler, cancellationSignal));
                }
            }
        }
        // Handles exits that skipped the branches above, such as a cancel noticed right after the
        // first export.
        if (ChatMsgBackup.cancelled)
        {
            owner.resetBackupState();
        }
    }
}
