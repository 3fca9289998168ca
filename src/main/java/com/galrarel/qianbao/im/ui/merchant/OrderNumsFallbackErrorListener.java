/*
 * Error callback for the order-count request of accounts of type 1 or lower; it takes no action,
 * leaving badges and orderNums as they were.
 */
package com.galrarel.qianbao.im.ui.merchant;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class OrderNumsFallbackErrorListener implements Response.ErrorListener {

    final MerchantActivity activity;

    OrderNumsFallbackErrorListener(MerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> volleyError, VolleyError s) {

    }
}
