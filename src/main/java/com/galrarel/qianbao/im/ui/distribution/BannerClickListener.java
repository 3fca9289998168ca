/*
 * Opens the detail screen, expecting a result back, for the task behind a tapped banner, using the
 * adapter's activity and banner list.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.DistributionBannerInfo;

final class BannerClickListener
    implements android.view.View.OnClickListener
{

    final BannerAdapter adapter;
    final int position;

    BannerClickListener(BannerAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // The position is wrapped with modulo, so positions past the list end still map to a
        // banner: position 7 with 3 banners picks index 1. The banner list must not be empty.
        DistributionDetailActivity.launchForResult(adapter.activity, ((DistributionBannerInfo.Banner)adapter.banners.get(position % adapter.banners.size())).getTaskId());
    }
}
