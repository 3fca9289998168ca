package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.SessionInvalidError;

/**
 * ErrorListener implementation that disables image search and redirects to login when the session is invalid.
 *
 */
final class SearchErrorListener implements Response.ErrorListener {

    final MicroBusinessSearchActivity activity;

    SearchErrorListener(MicroBusinessSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        // Any error disables image search before the session check, including errors of other
        // kinds.
        activity.inputLocked = false;
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
