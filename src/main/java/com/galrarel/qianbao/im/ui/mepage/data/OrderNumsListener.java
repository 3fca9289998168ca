/*
 * Copies the order counts from a QBDataResponse<OrderNums> onto MeDataManager and then triggers
 * its data-changed notification. It skips only a null response, so null data overwrites earlier
 * counts with null.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.OrderNums;

final class OrderNumsListener implements com.android.volley.Response.Listener {

    final MeDataManager presenter;

    OrderNumsListener(MeDataManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(final com.android.volley.Request request, final Object response) {
        QBDataResponse<OrderNums> orderNumsResponse = (QBDataResponse<OrderNums>) response;
        if (orderNumsResponse != null) {
            presenter.orderNums = orderNumsResponse.getData();
            presenter.notifyDataChanged();
        }
    }
}
