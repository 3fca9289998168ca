/*
 * When a rebate info request fails, removes its URL key from the loader cache, so the next
 * fetchRebateInfo for that URL asks the server again.
 */
package com.galrarel.qianbao.im.logic.rebate;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/* package */final class RebateErrorListener implements Response.ErrorListener {

    final RebateInfoLoader owner;
    final String url;

    RebateErrorListener(RebateInfoLoader owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        owner.rebateCache.remove(url);
    }
}
