/*
 * Handles a tap on the goods row: it reports the click to NBSEventTrace, then passes the binder's
 * current disId and taskType to its OnGoodsClickListener, if one is set.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GoodsClickListener implements View.OnClickListener {
    final GoodsInfoBinder listener;

    GoodsClickListener(GoodsInfoBinder goodsInfoBinder) {
        this.listener = goodsInfoBinder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (listener.listener != null) {
            // Both values come from the goodsModel the binder holds at tap time, so replacing the
            // model after binding changes what is sent.
            listener.listener.onGoodsClick(listener.goodsModel.disId, listener.goodsModel.taskType);
        }
    }
}
