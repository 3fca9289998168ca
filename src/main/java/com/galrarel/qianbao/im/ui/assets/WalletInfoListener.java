/*
 * Volley success callback for the wallet info request: ends the refresh, stores the response data
 * as walletInfo, redraws the assets, and shows the two cheng_bang views only when the data holds a
 * csi user that exists.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.View;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.WalletInfo;

final class WalletInfoListener implements com.android.volley.Response.Listener {
    final WalletActivity activity;

    WalletInfoListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        this.activity.refreshView.onRefreshComplete();
        this.activity.walletInfo = (WalletInfo) response.getData();
        this.activity.refreshAssetsView();
        // Every part of the chain is null-checked before isExist is read.
        if (this.activity.walletInfo != null && this.activity.walletInfo.getCsiUser() != null && this.activity.walletInfo.getCsiUser().isExist()) {
            // This listener never hides these views, so a later response without that user leaves
            // them as they were.
            this.activity.findViewById(R.id.cheng_bang_layout).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.cheng_bang_layout_line).setVisibility(View.VISIBLE);
        }
    }
}
