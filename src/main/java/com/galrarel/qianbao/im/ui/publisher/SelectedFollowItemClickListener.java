/*
 * Binds the follow button of a SelectedPublisherAdapter row to that row's own SearchPublihser. The
 * listener is built per row, and a tap hands that publisher to the owning activity's
 * checkAndSubscribe.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.publisher.SearchPublihser;

final class SelectedFollowItemClickListener implements View.OnClickListener {

    final SelectedPublisherActivity.SelectedPublisherAdapter holder;
    final SearchPublihser publisher;

    SelectedFollowItemClickListener(SelectedPublisherActivity.SelectedPublisherAdapter adapter, SearchPublihser searchPublihser) {
        this.holder = adapter;
        this.publisher = searchPublihser;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        holder.activity.checkAndSubscribe(publisher);
    }
}
