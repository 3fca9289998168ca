/*
 * Success callback for the order query. It hides the waiting dialog, unwraps the order from the
 * response's data field, and opens the refund screen with that order and the order id captured
 * when the request was sent.
 */
package com.galrarel.qianbao.im.ui.o2o;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.o2o.AspectantQueriedOrder;

final class OrderQueryResponseListener implements Response.Listener {

    final OrderQueryClickListener parent;
    final String orderId;

    OrderQueryResponseListener(OrderQueryClickListener parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        AspectantQueriedOrder order = (AspectantQueriedOrder) result;
        parent.activity.hideWaitingDialog();
        order = order.getData();
        AspectantRefundActivity.start(parent.activity, order, orderId);
    }
}
