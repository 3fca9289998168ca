// Stand-in for the Qiniu upload SDK: the upload service cannot be had here, so an upload answers a failure.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;

/** Uploads: the upload service cannot be had here, so each answers (on the main thread) a network error, or cancelled. */
public class UploadManager {
    private final Configuration configuration;

    public UploadManager() { this(null); }

    public UploadManager(Configuration configuration) { this.configuration = configuration; }

    public void put(final File file, final String key, String token, final UpCompletionHandler handler, final UploadOptions options) {
        if (handler == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean cancelled = options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled();
                handler.complete(key, cancelled ? new ResponseInfo(-2, "cancelled") : new ResponseInfo(ResponseInfo.NetworkError, "upload service not available"), null);
            }
        });
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }
}
