/*
 * Success listener for the order save request posted from interceptTaobaoUrl; it does nothing with
 * the response.
 */
package com.galrarel.qianbao.im.logic.rebate;

import com.android.volley.Request;
import com.android.volley.Response;

/* package */final class OrderSaveListener implements Response.Listener {

    final RebateUrlHandler owner;

    OrderSaveListener(RebateUrlHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Request request, Object response) {
    }
}
