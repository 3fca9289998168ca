/*
 * Success handler for the goods detail request that decides whether the item can be shown. An item
 * with final audit state 3 or 1, or with publish status PUBLISHSTATEDELETE, ends in emptyLayout
 * state 2 with a fixed message. Any other item is stored on the activity with a clone and bound to
 * the views, then the publisher's home page is requested and the layout moves to state 4.
 */
package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.goods.GoodsInfo;

final class GoodsInfoResponseListener implements com.android.volley.Response.Listener {
    final GoodsDetailActivity activity;

    GoodsInfoResponseListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        GoodsInfo goodsInfo = (GoodsInfo)response;
        // Audit states 1 and 3 skip straight to the "not yet approved" display at the bottom,
        // before the delete check runs.
        if (3 != goodsInfo.getData().getFinalAuditState() && 1 != goodsInfo.getData().getFinalAuditState()) {
            if (GoodsInfo.PUBLISHSTATEDELETE.equals(goodsInfo.getData().getPublishStatus())) {
                this.activity.emptyLayout.setEmptyIcon(this.activity.getResources().getDrawable(R.drawable.icon_shop_products_notapprove));
                this.activity.emptyLayout.setEmptyText("该商品已被删除");
                this.activity.emptyLayout.setState(2, "");
                return;
            }
            this.activity.goodsInfo = goodsInfo.getData();
            try {
                // originalGoodsInfo gets a separate copy made by clone. If cloning throws, it
                // keeps its previous value and loading continues.
                this.activity.originalGoodsInfo = (GoodsInfo) this.activity.goodsInfo.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            this.activity.bindGoodsInfo(this.activity.goodsInfo);
            this.activity.requestUserHomePage(this.activity.goodsInfo.getUserId());
            // Only when getAuthenticationFlag() returns 0 is the publisher's user info synced as
            // well.
            if (this.activity.goodsInfo.getAuthenticationFlag() == 0) {
                SyncTrigger.syncUserInfo(this.activity.goodsInfo.getUserId());
            }
            this.activity.emptyLayout.setState(4);
            return;
        }
        this.activity.emptyLayout.setEmptyIcon(this.activity.getResources().getDrawable(R.drawable.icon_shop_products_notapprove));
        this.activity.emptyLayout.setEmptyText("该商品尚未通过审核");
        this.activity.emptyLayout.setState(2, "");
    }
}
