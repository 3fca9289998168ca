/*
 * Volley error handler for the follow-up user home page request. Failures are dropped, so the
 * nickname tag and the stats text keep their earlier state.
 */
package com.galrarel.qianbao.im.ui.fortune;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {
    final MerchantRichesListener owner;

    EmptyErrorListener(MerchantRichesListener merchantRichesListener) {
        this.owner = merchantRichesListener;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
    }
}
