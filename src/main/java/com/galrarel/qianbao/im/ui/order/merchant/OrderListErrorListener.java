/*
 * Handles a failed order-list request for an OrderListFragment. It puts the pull list back into
 * pull-from-start mode, ends the refresh, sets the empty layout to state 3 and shows the Volley
 * error, the same recovery loadOrders uses when building its parameters fails.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class OrderListErrorListener implements Response.ErrorListener{
    final OrderListFragment owner;
    OrderListErrorListener(OrderListFragment owner){
        this.owner = owner;
    }
    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
         owner.pullListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
         owner.pullListView.onRefreshComplete();
         owner.emptyLayout.setState(3);
         Utils.showError(QianbaoApplication.getContext(),error);
    }
}
