/*
 * Stores the order counts from a QBDataResponse<OrderNums> on MeDataManager and notifies its
 * listeners. A null response changes nothing, but a response with null data clears the stored
 * counts.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.OrderNums;

final class OrderNumsFallbackListener implements com.android.volley.Response.Listener {

    final MeDataManager presenter;

    OrderNumsFallbackListener(MeDataManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBDataResponse<OrderNums> orderNumsResponse = (QBDataResponse<OrderNums>) response;
        if (orderNumsResponse != null) {
            presenter.orderNums = orderNumsResponse.getData();
            presenter.notifyDataChanged();
        }
    }
}
