/*
 * Handles a failed tab list request. It clears the TabList entry from the manager's
 * pendingRequests and, if a load callback was given, calls onFinished and then onFailed. The error
 * itself is not passed on.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.VolleyError;

final class TabListErrorListener
        implements com.android.volley.Response.ErrorListener {

    final HomepageDataManager manager;
    final HomepageLoadCallback listener;

    TabListErrorListener(HomepageDataManager manager, HomepageLoadCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.manager.pendingRequests.remove("TabList");
        if (listener != null) {
            listener.onFinished();
            listener.onFailed();
        }
    }

}
