/*
 * Receives the result of the chat backup upload to Qiniu. A missing response or an empty returned
 * key is reported as a backup error. Otherwise the returned key and the archive path go to
 * UploadCompleteReporter, which runs on a new thread because it performs a blocking server
 * request.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

final class BackupUploadCompleteHandler implements UpCompletionHandler
{
    final BackupUploadTask parent;
    final String filePath;
    BackupUploadCompleteHandler(BackupUploadTask parent, String filePath) {
        this.parent = parent;
        this.filePath = filePath;
    }
    @Override
    public final void complete(String key, ResponseInfo info, JSONObject response)
    {
        if (response == null || TextUtils.isEmpty(response.optString("key")))
        {
            ChatMsgBackup.onBackupError(parent.owner);
        } else
        {
            final String resultKey = response.optString("key");
            new Thread(new UploadCompleteReporter(this, resultKey)).start();
        }
    
    }
}
