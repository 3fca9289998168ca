/*
 * Opens the url fixed at construction for one recommendation item through the adapter's openUrl,
 * whatever its scheme. Unlike the advertisement and area listeners, it never parses a scenicId.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RecommendClickListener implements View.OnClickListener {
    final TourismAdapter.RecommendHolder holder;
    final String url;

    RecommendClickListener(TourismAdapter.RecommendHolder holder, String s) {
        this.holder = holder;
        this.url = s;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.holder.adapter.openUrl(url);
    }
}
