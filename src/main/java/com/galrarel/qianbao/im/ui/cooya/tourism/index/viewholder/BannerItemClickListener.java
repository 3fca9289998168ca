/*
 * Satisfies ViewFlow's item click callback with an empty body, so item clicks reported by the
 * ViewFlow do nothing here. Navigation sits in BannerClickListener.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.viewholder;

import android.view.View;

import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

final class BannerItemClickListener implements ViewFlow.OnViewFlowClickListener {
    final BannerViewHolder holder;

    BannerItemClickListener(BannerViewHolder holder) {
        this.holder = holder;
    }

    public final void onClick(View view, int i) {
    }

}
