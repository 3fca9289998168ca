/*
 * Click handler for the score label in type-2 product rows. On a tap it reads the item's link and,
 * when the link is not empty, starts BaseHtmlActivity with it under the "url" extra. It borrows
 * the context from the GoodsItemHolder it was created with.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.SearProductItem;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

final class HaohuoClickListener implements View.OnClickListener {
    final GoodsItemHolder goodsItemHolder;
    final SearProductItem searProductItem;

    HaohuoClickListener(GoodsItemHolder goodsItemHolder, SearProductItem searProductItem) {
        this.goodsItemHolder = goodsItemHolder;
        this.searProductItem = searProductItem;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String haoHuoUrl = searProductItem.getHaohuoUrl();
        // A null or empty link makes the tap do nothing beyond the NBSEventTrace call.
        if (!TextUtils.isEmpty(haoHuoUrl)) {
            Intent intent = new Intent(goodsItemHolder.context, BaseHtmlActivity.class);
            intent.putExtra("url", searProductItem.getHaohuoUrl());
            goodsItemHolder.context.startActivity(intent);
        }
    }
}
