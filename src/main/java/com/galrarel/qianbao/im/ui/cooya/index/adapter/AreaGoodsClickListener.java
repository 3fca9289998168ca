/*
 * Handles a tap on one goods item inside an area block. It opens the goods URL through the adapter
 * and logs a click event labelled with the goods name and URL. Unlike the activity tap, it sends
 * no reportClick to the adapter's listener.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.model.AreaModel;

final class AreaGoodsClickListener implements View.OnClickListener {
    final LifeServiceAdapter.AreaViewHolder areaHolder;
    final AreaModel.GoodsBean goodsBean;

    AreaGoodsClickListener(LifeServiceAdapter.AreaViewHolder areaViewHolder, AreaModel.GoodsBean goodsBean) {
        this.areaHolder = areaViewHolder;
        this.goodsBean = goodsBean;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.areaHolder.adapter.openHtmlPage(this.goodsBean.getUrl());
        CooyaEvents.sendClickEvent("专区 : " + this.goodsBean.getName(), this.goodsBean.getUrl());
    }
}
