/*
 * Handles taps on the two images of advertisement template 1. It maps the tapped view to an index
 * into the ad list, opens that entry's URL through the adapter, and logs a click event that
 * carries the index and URL.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.model.Advertisement;

import java.util.List;

final class Advertise1ClickListener implements View.OnClickListener {
    final LifeServiceAdapter.AdvertiseViewHolder advertiseHolder;
    final List adInfos;

    Advertise1ClickListener(LifeServiceAdapter.AdvertiseViewHolder advertiseViewHolder, List list) {
        this.advertiseHolder = advertiseViewHolder;
        this.adInfos = list;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int index;
        if (v.getId() == R.id.advertise_1_img0) {
            index = 0;
        } else {
            index = 1;
        }
        // Any view other than advertise_1_img0 maps to index 1, so the list needs at least two
        // AdInfosBean entries.
        this.advertiseHolder.adapter.openHtmlPage(((Advertisement.AdInfosBean) this.adInfos.get(index)).getUrl());
        CooyaEvents.sendClickEvent("专题栏广告位 , 模板1 , index : " + index, ((Advertisement.AdInfosBean) this.adInfos.get(index)).getUrl());
    }
}
