/*
 * Handles taps on the four images of advertisement template 3. The tapped view id picks an index
 * into the shared ad list, and that entry's URL is then opened through the adapter and logged as a
 * click event together with the index.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.model.Advertisement;

import java.util.List;

final class Advertise3ClickListener implements View.OnClickListener {
    final LifeServiceAdapter.AdvertiseViewHolder advertiseHolder;
    final List adInfos;

    Advertise3ClickListener(LifeServiceAdapter.AdvertiseViewHolder advertiseViewHolder, List list) {
        this.advertiseHolder = advertiseViewHolder;
        this.adInfos = list;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int index;
        if (v.getId() == R.id.advertise_3_img0) {
            index = 0;
        } else if (v.getId() == R.id.advertise_3_img1) {
            index = 1;
        } else if (v.getId() == R.id.advertise_3_img2) {
            index = 2;
        } else {
            index = 3;
        }
        // An id matching none of img0 to img2 falls through to index 3, so the list must hold at
        // least four AdInfosBean entries or get throws IndexOutOfBoundsException.
        this.advertiseHolder.adapter.openHtmlPage(((Advertisement.AdInfosBean) this.adInfos.get(index)).getUrl());
        CooyaEvents.sendClickEvent("专题栏广告位 , 模板3 , index : " + index, ((Advertisement.AdInfosBean) this.adInfos.get(index)).getUrl());
    }
}
