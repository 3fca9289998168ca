/*
 * Click handler for one goods entry on the goods screen: it opens ShoppingCartSupportActivity and
 * passes the goods item's wap URL under the "url" extra. Each listener holds the
 * DistributionDetailGoodsInfo it was built with, so each goods entry shown needs its own listener.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailGoodsInfo;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class DistributionGoodsWapClickListener implements View.OnClickListener {
    final DistributionGoodsActivity activity;
    final DistributionDetailGoodsInfo goods;

    DistributionGoodsWapClickListener(DistributionGoodsActivity activity, DistributionDetailGoodsInfo goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(this.activity.mContext, ShoppingCartSupportActivity.class);
        intent.putExtra("url", goods.getWapUrl());
        this.activity.mContext.startActivity(intent);
    }
}
