/*
 * Handles the end of one file's upload. It records whether the file succeeded, so a later upload
 * of the same set can skip it, and on success it files the returned key under the x:index echoed
 * in the response. When the last key arrives, it builds the ordered result list and calls
 * onComplete. A failed or unreadable response goes through fail instead.
 */
package com.galrarel.qianbao.im.ui.community.order.utils.qiniu;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadCompletionListener implements UpCompletionHandler {
    final QiniuUploader uploader;
    final QiniuUploader.UploadCallback callback;
    final File file;

    UploadCompletionListener(QiniuUploader uploader, QiniuUploader.UploadCallback callback, File file) {
        this.uploader = uploader;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void complete(String s, ResponseInfo info, JSONObject jsonObject) {
        Log.e("QiniuUpload", "s:" + s);
        // A null response is treated as fatal. It cancels the remaining uploads and reports an
        // error unless one was already reported.
        if (info == null) {
            fail();
        } else {
            // Stored for every answered request, success or not, because upload() consults these
            // flags on the next call.
            uploader.uploadedFlags.put(file.getAbsolutePath(), info.isOK());
            if (info.isOK()) {
                try {
                    // Both values are read from the response body, and a missing one raises
                    // JSONException, which is handled as a failure.
                    String index = jsonObject.getString("x:index");
                    String key = jsonObject.getString("key");
                    int indexI = QiniuUploader.parseIndex(index);
                    uploader.indexedKeys.put(indexI, key);

                    // Only the completion that brings the key count to totalCount reports, so
                    // onComplete fires once per batch.
                    if (uploader.isAllUploaded()) {
                        if (callback != null) {
                            uploader.collectResults(uploader.indexedKeys);
                            callback.onComplete(uploader.resultUrls);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    fail();
                }
            } else {
                fail();
            }
        }
    }

    /** Cancels the remaining uploads; the cancelled flag makes sure only the first failure triggers onError. */
    private void fail() {
        if (callback != null && !uploader.cancelled) {
            callback.onError();
        }
        uploader.cancelled = true;
    }
}
