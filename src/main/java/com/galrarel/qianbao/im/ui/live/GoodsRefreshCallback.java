/*
 * When the adapter's selection changes, copies the adapter's selected goods into the activity's
 * selectedGoods field. It then redraws the selected-goods views so they match the adapter.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.ui.live.adapter.GoodsSelectAdapter;

final class GoodsRefreshCallback implements GoodsSelectAdapter.SelectionListener {
    final LiveChooseGoodsActivity activity;

    GoodsRefreshCallback(LiveChooseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        (this.activity).selectedGoods = (this.activity).goodsAdapter.getSelected();
        (this.activity).refreshSelectedViews();
    }
}
