/*
 * Handles a failed tab CMS version request for HomepageDataManager. It removes the Tab_Cms_Version
 * entry from pendingRequests, then reports finish and the error to the homepage callback.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.VolleyError;

final class TabCmsVersionErrorListener
        implements com.android.volley.Response.ErrorListener {

    final HomepageDataManager manager;
    final HomepageCallback listener;

    TabCmsVersionErrorListener(HomepageDataManager manager, HomepageCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // The pending entry is removed even when there is no callback, unlike the finish and error
        // reports.
        this.manager.pendingRequests.remove("Tab_Cms_Version");
        if (listener != null) {
            listener.onFinish();
            listener.onError(error instanceof com.android.volley.VolleyError ? error : new com.android.volley.VolleyError(error));
        }
    }

}
