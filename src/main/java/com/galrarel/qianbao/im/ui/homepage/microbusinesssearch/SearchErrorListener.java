package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.net.SessionInvalidError;

/**
 * ErrorListener implementation that disables image search and redirects to login when the session is invalid.
 *
 */
final class SearchErrorListener implements u.a_2 {

    final MicroBusinessSearchActivity activity;

    SearchErrorListener(MicroBusinessSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(q<?> request, ab error) {
        // Any error disables image search before the session check, including errors of other
        // kinds.
        activity.inputLocked = false;
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
