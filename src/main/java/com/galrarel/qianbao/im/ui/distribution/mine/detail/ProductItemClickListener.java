/*
 * Opens a detail page for a clicked goods item, choosing the ad task detail screen or the plain
 * distribution detail screen by task type. Appointed-ad, free custom, long custom and stock-right
 * types open nothing.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.content.Context;

import com.galrarel.qianbao.im.ui.distribution.DistributionDetailActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;

final class ProductItemClickListener implements GoodsInfoBinder.OnGoodsClickListener {
    final MyDistributionDetailActivity activity;

    ProductItemClickListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGoodsClick(String goodsId, int taskType) {
        DistributionType type = DistributionType.fromCode(taskType);
        // These four types are excluded before the isAd check, so they reach neither screen even
        // when isAd would hold for them.
        if (type == DistributionType.DISTRIBUTION_AD_APPOINT
                || type == DistributionType.DISTRIBUTION_FREE_CUSTOM
                || type == DistributionType.DISTRIBUTION_LONG_CUSTOM
                || type == DistributionType.DISTRIBUTION_STOCK_RIGHT) {
            return;
        }
        if (type.isAd()) {
            DistributionTaskDetailActivity.launch(activity, goodsId);
        } else {
            // The cast to Context selects the Context overload of launch.
            DistributionDetailActivity.launch((Context) activity, goodsId);
        }
    }
}
