/*
 * Replaces the express list with a successful response. It stops the spinner, clears the
 * activity's expresses, adds every returned Express and notifies the adapter. When nothing came
 * back, it sets the empty view to state 2.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.Express;
import com.galrarel.qianbao.im.model.order.ExpressList;

import java.util.ArrayList;

final class ChooseExpressSuccessListener implements Response.Listener {

    final ChooseExpressActivity activity;

    ChooseExpressSuccessListener(ChooseExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        ExpressList result = (ExpressList) response;
        activity.pullToRefreshListView.onRefreshComplete();
        ArrayList<Express> datas = result.getData();
        // The emptiness check only skips a clear that would change nothing. The list is always
        // fully replaced and never appended to.
        if (!activity.expresses.isEmpty()) {
            activity.expresses.clear();
        }
        // ArrayList.addAll throws NullPointerException if getData returned null.
        activity.expresses.addAll(datas);
        activity.adapter.notifyDataSetChanged();
        if (activity.expresses.size() == 0) activity.emptyView.setState(2);
    }
}
