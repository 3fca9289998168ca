/*
 * Handles whole-flow clicks reported by the banner ViewFlow. onClick has an empty body, so taps on
 * a banner image are acted on by BannerItemClickListener instead.
 */
package com.galrarel.qianbao.im.ui.cooya.index.banner;

import android.view.View;

import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

final class BannerClickListener implements ViewFlow.OnViewFlowClickListener {
    final BannerViewHolder owner;

    BannerClickListener(BannerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view, int position) {
    }
}
