/*
 * After the auth request succeeds, shows the loading state if the view is still alive; the
 * response body is not read.
 */
package com.galrarel.qianbao.im.logic.rebate;

import com.android.volley.Request;
import com.android.volley.Response;

/* package */final class AuthSuccessListener implements Response.Listener {

    final RebateUrlHandler owner;

    AuthSuccessListener(RebateUrlHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        RebateView view = owner.viewRef.get();
        if (view != null) {
            view.showLoading();
        }
    }
}
