/*
 * Error listener for the auth request sent by LoginCallback. A SessionInvalidError only hides the
 * loading state and keeps the view open; any other error shows a message and finishes the view.
 * The view is weakly held and may already be gone.
 */
package com.galrarel.qianbao.im.logic.rebate;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/* package */final class AuthErrorListener implements Response.ErrorListener {

    final RebateUrlHandler owner;

    AuthErrorListener(RebateUrlHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        if (error instanceof SessionInvalidError) {
            RebateView view = owner.viewRef.get();
            if (view != null) {
                view.hideLoading();
            }
            return;
        }
        // Uses the application context, so the message does not depend on the view still being
        // alive.
        Utils.showError(QianbaoApplication.getInstance().getApplicationContext(), error);
        RebateView view = owner.viewRef.get();
        if (view != null) {
            view.finish();
        }
    }
}
