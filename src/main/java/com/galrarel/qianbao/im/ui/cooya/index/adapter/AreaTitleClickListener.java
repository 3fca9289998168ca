/*
 * Handles a tap on an area title by opening the title model's "more" URL through the owning
 * adapter. Unlike the goods and activity taps, it sends no analytics event and no click report.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.model.AreaTitleModel;

final class AreaTitleClickListener implements View.OnClickListener {
    final LifeServiceAdapter.AreaTitleViewHolder areaTitleHolder;
    final AreaTitleModel areaTitleModel;

    AreaTitleClickListener(LifeServiceAdapter.AreaTitleViewHolder areaTitleViewHolder, AreaTitleModel areaTitleModel) {
        this.areaTitleHolder = areaTitleViewHolder;
        this.areaTitleModel = areaTitleModel;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.areaTitleHolder.adapter.openHtmlPage(this.areaTitleModel.getMoreUrl());
    }
}
