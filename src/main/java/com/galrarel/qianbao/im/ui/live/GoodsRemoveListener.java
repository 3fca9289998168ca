/*
 * When a goods item is clicked, removes it from the activity's selectedGoods and redraws the
 * selected-goods views. The display then shows only the goods that remain selected.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.model.live.LiveGoods;
import com.galrarel.qianbao.im.ui.live.adapter.LiveGoodsAdapter;

final class GoodsRemoveListener implements LiveGoodsAdapter.OnGoodsClickListener {
    final LiveChooseGoodsActivity activity;

    GoodsRemoveListener(LiveChooseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGoodsClick(LiveGoods goods) {
        (this.activity).selectedGoods.remove(goods);
        (this.activity).refreshSelectedViews();
    }
}
