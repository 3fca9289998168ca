/*
 * Handles the order query button: it reads and trims the customer name and order id, then checks
 * both with the activity's static validators. If both pass, it shows a waiting dialog and POSTs
 * the two values to the order query URL. The order id goes into OrderQueryResponseListener for use
 * after the reply, and any failure goes to the activity's error listener.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.o2o.AspectantQueriedOrder;
import com.galrarel.qianbao.im.net.ServerUrl;

import java.util.HashMap;

final class OrderQueryClickListener implements View.OnClickListener {

    final AspectantOrderQueryActivity activity;

    OrderQueryClickListener(AspectantOrderQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String userName = activity.customerIdInput.getText().toString().trim();
        String orderId = activity.orderIdInput.getText().toString().trim();
        // Because of &&, checkOrderNum runs only when checkUsername returns true.
        if (AspectantOrderQueryActivity.checkUsername(activity, userName) && AspectantOrderQueryActivity.checkOrderNum(activity, orderId)) {
            activity.showWaitingDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("userName", userName);
            params.put("orderId", orderId);
            // method 1: POST
            activity.getDataFromServer(1, ServerUrl.URL_ASPECTANT_ORDER_QUERY,
                    params, AspectantQueriedOrder.class, new OrderQueryResponseListener(this, orderId), activity.mErrorListener);
        }

    }
}
