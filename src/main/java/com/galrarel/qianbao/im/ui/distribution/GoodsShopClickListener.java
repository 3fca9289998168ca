/*
 * Opens the shopping cart web screen for one goods entry on the detail page. It records the click
 * and passes the goods' wap URL as the "url" extra.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailGoodsInfo;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class GoodsShopClickListener implements View.OnClickListener {
    GoodsShopClickListener(DistributionDetailBaseActivity activity, DistributionDetailGoodsInfo info) {
        this.activity = activity;
        // The goods info is fixed when the listener is built, so each goods view needs its own
        // listener.
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        Intent intent = new Intent(activity.mContext,
                ShoppingCartSupportActivity.class);
        intent.putExtra("url", info.getWapUrl());
        // Started from the activity's stored mContext rather than from the clicked view's context.
        activity.mContext.startActivity(intent);
    }

    final DistributionDetailBaseActivity activity;
    final DistributionDetailGoodsInfo info;
}
