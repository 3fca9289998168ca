/*
 * Volley error callback for the address choosing screen: on any failed request it puts the
 * activity's empty view into state 1, whatever the error was.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AddressChooseErrorListener2 implements Response.ErrorListener {
    final AddressChooseActivity activity;

    AddressChooseErrorListener2(AddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.activity.emptyView.setState(1);
    }
}
