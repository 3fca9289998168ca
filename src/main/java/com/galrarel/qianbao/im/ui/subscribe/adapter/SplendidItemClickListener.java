/*
 * Handles a tap on an activity banner by reporting it to NBSEventTrace, then handing the adapter's
 * context, the item's business type and its link to SubscribeRouter.openPage.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.subscriber.SplendidActivityBean;
import com.galrarel.qianbao.im.ui.subscribe.router.SubscribeRouter;

final class SplendidItemClickListener implements View.OnClickListener {
    final SplendidActivityAdapter adapter;
    final SplendidActivityBean.Items item;

    SplendidItemClickListener(SplendidActivityAdapter splendidActivityAdapter, SplendidActivityBean.Items items) {
        this.adapter = splendidActivityAdapter;
        this.item = items;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The item is the one bound when the row was last shown.
        SubscribeRouter.openPage(this.adapter.context, this.item.getBusi_type(), this.item.getLink());
    }
}
