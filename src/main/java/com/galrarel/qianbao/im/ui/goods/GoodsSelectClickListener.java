/*
 * Row click handler for GoodsSelectAdapter: it records the click for instrumentation, makes the
 * clicked item the adapter's selectedItem, and then calls onBackPressed.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.goods.GoodsItem;

final class GoodsSelectClickListener implements View.OnClickListener {

    final GoodsItem goodsItem;

    final GoodsSelectAdapter adapter;

    GoodsSelectClickListener(GoodsSelectAdapter goodsSelectAdapter, GoodsItem goodsItem) {
        this.adapter = goodsSelectAdapter;
        this.goodsItem = goodsItem;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The selection is set before onBackPressed runs, so it is already in place while back is
        // handled.
        this.adapter.selectedItem = this.goodsItem;
        this.adapter.activity.onBackPressed();
    }
}
