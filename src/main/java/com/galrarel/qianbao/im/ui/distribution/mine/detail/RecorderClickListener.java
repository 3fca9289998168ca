/*
 * Opens the distribution record screen with the loaded goods detail when the order entry is
 * clicked, so goodsDetail must already be set by the detail response.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import com.galrarel.qianbao.im.ui.distribution.DistributionRecoderActivity;

final class RecorderClickListener implements OrderEnterBinder.OnOrderEnterClickListener {
    final MyDistributionDetailActivity activity;

    RecorderClickListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOrderEnterClick() {
        DistributionRecoderActivity.start(activity, activity.goodsDetail);
    }
}
