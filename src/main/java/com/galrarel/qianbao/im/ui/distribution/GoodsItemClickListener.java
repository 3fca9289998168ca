/*
 * Opens the tapped goods item's WAP page in ShoppingCartSupportActivity, after turning the grid
 * position into an index into the activity's goods list.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.distribution.DistributionDetailGoodsInfo;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

/**
 * 每日分享商品item点击监听
 */
 final class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final DistributionDailyShareActivity activity;
    GoodsItemClickListener(DistributionDailyShareActivity distributiondailysharetaskpushoactivity) {
        activity = distributiondailysharetaskpushoactivity;
    }
    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int i, long id) {
        // Header rows and one more leading row are subtracted; with 1 header, position 2 maps to
        // goods index 0, and taps on the header or that extra row give a negative index and are
        // ignored.
        int j = i - activity.gridView.getHeaderViewCount() - 1;
        if (activity.goodsList != null && j >= 0 && j < activity.goodsList.size()) {
            DistributionDetailGoodsInfo distributiondetailgoodsinfo = (DistributionDetailGoodsInfo) activity.goodsList.get(j);
            if (distributiondetailgoodsinfo != null) {
                Intent intent = new Intent(activity.mContext, ShoppingCartSupportActivity.class);
                intent.putExtra("url", distributiondetailgoodsinfo.getWapUrl());
                activity.mContext.startActivity(intent);
                return;
            }
        }
    }
}
