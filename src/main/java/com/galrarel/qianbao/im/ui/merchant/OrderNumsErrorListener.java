/*
 * Error callback for the order-count request of accounts above type 1; it does nothing, so badges
 * and orderNums keep their previous values.
 */
package com.galrarel.qianbao.im.ui.merchant;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class OrderNumsErrorListener implements Response.ErrorListener {
    final MerchantActivity activity;

    OrderNumsErrorListener(MerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> volleyError, VolleyError s) {

    }
}
