/*
 * Handles taps on the three images of advertisement template 2. It turns the tapped view id into a
 * list index, opens the matching ad's URL through the adapter, and logs a click event that carries
 * the index and URL.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.model.Advertisement;

import java.util.List;

final class Advertise2ClickListener implements View.OnClickListener {
    final LifeServiceAdapter.AdvertiseViewHolder advertiseHolder;
    final List adInfos;

    Advertise2ClickListener(LifeServiceAdapter.AdvertiseViewHolder advertiseViewHolder, List list) {
        this.advertiseHolder = advertiseViewHolder;
        this.adInfos = list;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int index;
        if (v.getId() == R.id.advertise_2_img0) {
            index = 0;
        } else if (v.getId() == R.id.advertise_2_img1) {
            index = 1;
        } else {
            index = 2;
        }
        // Any view that is neither img0 nor img1 falls through to index 2, so the list needs at
        // least three AdInfosBean entries or get throws IndexOutOfBoundsException.
        this.advertiseHolder.adapter.openHtmlPage(((Advertisement.AdInfosBean) this.adInfos.get(index)).getUrl());
        CooyaEvents.sendClickEvent("专题栏广告位 , 模板2 , index : " + index, ((Advertisement.AdInfosBean) this.adInfos.get(index)).getUrl());
    }
}
