/*
 * Keeps the commit button enabled exactly when the adapter reports at least one selected item,
 * re-checked on every selection change.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.ui.live.adapter.GoodsSelectAdapter;

final class GoodsSelectionListener implements GoodsSelectAdapter.SelectionListener {
    final LiveGoodsSearchActivity activity;

    GoodsSelectionListener(LiveGoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged() {
        activity.commitButton.setEnabled(activity.goodsAdapter.getSelected().size() > 0);
    }
}
