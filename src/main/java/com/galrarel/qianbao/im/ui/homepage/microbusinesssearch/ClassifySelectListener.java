/*
 * Reacts to a tap in the image search screen's classify adapter. It passes false for that position
 * to the adapter's updateSelection and, only when the tap selected the item, runs a goods search
 * with the item's key.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.galrarel.qianbao.im.model.homepage.search.SearchClassifyItem;
import com.galrarel.qianbao.im.ui.homepage.adapter.SearchClassifyAdapter;

final class ClassifySelectListener implements SearchClassifyAdapter.OnClassifyClickListener {

    final GoodsSearchImageActivity activity;

    ClassifySelectListener(GoodsSearchImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClassifyClick(int pos, SearchClassifyItem item, boolean selected) {
        activity.classifyAdapter.updateSelection(pos, false);
        if (selected) {
            // A null item searches with a null key.
            String key = item != null ? item.getKey() : null;
            GoodsSearchImageActivity.searchGoods(activity, key);
        }
    }
}
