/*
 * Opens the shop's WAP index page in ShoppingCartSupportActivity when clicked, but only once the
 * detail item, its shop data and a non-empty index URL all exist; otherwise the click does
 * nothing.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

/**
 * 查看店铺
 */
  final class ShopIndexClickListener implements View.OnClickListener {
    final DistributionDetailActivity activity;
    
    ShopIndexClickListener(DistributionDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
       NBSEventTrace.onClickEvent(v);
        // Checks run left to right so each getter is only called on a non-null result; before
        // detail data loads the tap is ignored.
        if (activity.detailItem != null && activity.detailItem.getShopDto() != null && !TextUtils.isEmpty(activity.detailItem.getShopDto().getWapShopIndexPage())) {
            Intent intent = new Intent(activity, ShoppingCartSupportActivity.class);
            intent.putExtra("url", activity.detailItem.getShopDto().getWapShopIndexPage());
            activity.startActivity(intent);
        }
    }
}
