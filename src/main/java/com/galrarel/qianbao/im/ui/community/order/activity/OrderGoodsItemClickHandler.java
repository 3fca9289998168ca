/*
 * Handles a tap on an item in the order goods list. Items flagged isSun only show a toast, and any
 * other item opens SendGoodActivity for that item.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.ui.community.order.beans.GoodItemInfo;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class OrderGoodsItemClickHandler implements BaseListAdapter.OnItemClickListener {
    final OrderGoodsListActivity activity;

    OrderGoodsItemClickHandler(OrderGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object custom) {
        // The cast assumes the list adapter passes GoodItemInfo objects; any other type throws
        // ClassCastException.
        GoodItemInfo goodItemInfo = (GoodItemInfo) custom;
        if (goodItemInfo.isSun) {
            ShowUtils.showToast(this.activity, R.string.community_order_has_shaidan);
        } else {
            SendGoodActivity.launch(this.activity, goodItemInfo);
        }
    }
}
