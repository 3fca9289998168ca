/*
 * Error listener for the download-end statistics request; it keeps its task but does nothing when
 * the report fails.
 */
package com.galrarel.qianbao.im.logic.appstore;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DownloadErrorHandler implements Response.ErrorListener {
    final AppDownloadTask owner;

    DownloadErrorHandler(AppDownloadTask task) {
        owner = task;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
    }
}
