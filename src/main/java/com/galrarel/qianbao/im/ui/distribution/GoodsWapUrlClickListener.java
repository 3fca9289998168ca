/*
 * Opens the WAP page of the single goods entry given at construction in
 * ShoppingCartSupportActivity when the bound view is clicked, after reporting the click through
 * NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailGoodsInfo;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

/**
 * 查看WAP地址点击事件
 */
final class GoodsWapUrlClickListener implements View.OnClickListener {
    final DistributionCustomDetailActivity activity;
    final DistributionDetailGoodsInfo info;

    GoodsWapUrlClickListener(DistributionCustomDetailActivity customdetailactivity, DistributionDetailGoodsInfo info) {
        activity = customdetailactivity;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
       NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity.mContext, ShoppingCartSupportActivity.class);
        // The URL goes under the "url" extra without any check, so an entry with no WAP address
        // still starts the activity.
        intent.putExtra("url", info.getWapUrl());
        activity.mContext.startActivity(intent);
    }
}
