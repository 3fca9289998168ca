/*
 * Success listener for the download-end statistics request; it holds its task but ignores the
 * response.
 */
package com.galrarel.qianbao.im.logic.appstore;

import com.android.volley.Request;
import com.android.volley.Response;

final class DownloadResponseHandler implements Response.Listener {
    final AppDownloadTask owner;

    DownloadResponseHandler(AppDownloadTask task) {
        owner = task;
    }

    @Override
    public final void onResponse(Request request, Object result) {
    }
}
