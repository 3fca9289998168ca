/*
 * Forwards a tap on a goods row to the OnGoodsClickListener registered on the LiveGoodsAdapter,
 * passing the LiveGoods bound to that row.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.live.LiveGoods;

final class GoodsClickListener implements View.OnClickListener {
    final LiveGoods goods;
    final LiveGoodsAdapter adapter;

    GoodsClickListener(LiveGoodsAdapter liveGoodsAdapter, LiveGoods liveGoods) {
        this.adapter = liveGoodsAdapter;
        this.goods = liveGoods;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The listener is read when the tap happens, so one registered after binding still
        // applies; with none registered the tap does nothing.
        if (adapter.clickListener != null) {
            adapter.clickListener.onGoodsClick(goods);
        }
    }
}
