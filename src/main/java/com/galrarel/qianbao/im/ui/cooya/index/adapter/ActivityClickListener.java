/*
 * Handles a tap on one activity item in the life-service list. It opens the item's URL through the
 * owning adapter and reports the click to the adapter's listener with type code 2 and the item id.
 * It then sends an analytics click event whose label ends with that id.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.model.ActivityModel;

final class ActivityClickListener implements View.OnClickListener {
    final LifeServiceAdapter.ActivityViewHolder activityHolder;
    final ActivityModel activityModel;

    ActivityClickListener(LifeServiceAdapter.ActivityViewHolder activityViewHolder, ActivityModel activityModel) {
        this.activityHolder = activityViewHolder;
        this.activityModel = activityModel;
    }

    @Override
    public final void onClick(View v) {
        // The instrumentation hook runs first, so the tap is traced even if a later step throws.
        NBSEventTrace.onClickEvent(v);
        this.activityHolder.adapter.openHtmlPage(this.activityModel.getUrl());
        this.activityHolder.adapter.listener.reportClick(2, this.activityModel.getId());
        CooyaEvents.sendClickEvent("精彩活动 : " + this.activityModel.getId(), this.activityModel.getUrl());
    }
}
