/*
 * Volley success callback for the account list. It stops the refresh animation. When the response
 * carries data, it records the total page count and either replaces the adapter rows or appends to
 * them, depending on the fragment's current page.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionAccountModel;

final class AccountSuccessListener implements com.android.volley.Response.Listener {
    final DistributionAccountFragment fragment;
    AccountSuccessListener(DistributionAccountFragment distributionAccountFragment) {
        this.fragment = distributionAccountFragment;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object arg1) {
        QBDataResponse rep = (QBDataResponse) arg1;
        this.fragment.pullToRefresh.onRefreshComplete();
        if (rep != null && rep.getData() != null) {
            DistributionAccountModel model = (DistributionAccountModel) rep.getData();
            this.fragment.pageCount = model.getTotalPage();
            // Page 1 is a fresh load, so its rows replace the list. Any later page, for example 3,
            // is appended after the rows that pages 1 and 2 already added.
            if (this.fragment.page == 1) {
                this.fragment.adapter.setRows(model.getRows());
            } else {
                this.fragment.adapter.addRows(model.getRows());
            }
        } 
        // This runs whether or not data arrived, so a null response or null data still moves the
        // empty view to state 2 rather than the 1 used on error.
        this.fragment.emptyView.setState(2);
    }
}
