/*
 * Binds the button of a SearchPublisherAdapter row to that row's own SearchPublihser. Each row
 * gets its own listener, and a tap hands that publisher to the activity's checkAndSubscribe.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.publisher.SearchPublihser;

final class SelectedSearchItemClickListener implements View.OnClickListener {

    final SelectedPublisherActivity.SearchPublisherAdapter holder;
    final SearchPublihser publisher;

    SelectedSearchItemClickListener(SelectedPublisherActivity.SearchPublisherAdapter adapter, SearchPublihser searchPublihser) {
        this.holder = adapter;
        this.publisher = searchPublihser;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        holder.activity.checkAndSubscribe(publisher);
    }
}
