/*
 * Shared error handler for the fragment's page requests. It stops the refresh indicator, shows the
 * error, and sends the user to login when the session is invalid.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class RequestErrorListener implements Response.ErrorListener {
    final MicroBusinessGoodsFragment fragment;

    RequestErrorListener(MicroBusinessGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // Ends the refreshing state first so the list can be pulled again after a failure.
        fragment.recyclerView.onRefreshComplete();
        Utils.showError(fragment.mContext, error);
        if (error instanceof SessionInvalidError)
            fragment.skipToLoginActivity();
    }
}
