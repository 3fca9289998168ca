/*
 * Handles a tap on an ad card's close button. It passes the item id and its bind-time position to
 * StuffDislikeApi, together with an AdsDeleteCallback that removes that position from the adapter
 * when it is invoked.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffDislikeApi;

final class AdsDeleteClickListener implements View.OnClickListener {

    final AdsAdapter adapter;
    final StuffModeluAdsInfo info;
    final int position;

    AdsDeleteClickListener(AdsAdapter adapter, StuffModeluAdsInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        //这里是点击删除的按钮
        StuffDislikeApi.dislikeStuff(adapter.context, info.getId(), position,
                new AdsDeleteCallback(this));
    }
}
