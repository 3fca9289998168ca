/*
 * Fills the hot-search area of the search screen when the keyword request returns, showing it with
 * the new keywords or hiding it when none came back.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.View;

import com.galrarel.qianbao.im.model.tourism.scenic.HotKeywordModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;

final class HotKeywordCallback implements ScenicApi.HotKeywordCallback {
    
    final SearchActivity activity;

    HotKeywordCallback(SearchActivity a) {
        activity = a;
    }

    @Override
    public final void onKeywordsLoaded(HotKeywordModel hkm) {
        // A null model, a null list and an empty list all hide the area.
        if (hkm != null && hkm.getData() != null && hkm.getData().size() > 0) {
            activity.hotSearchLinear.setVisibility(View.VISIBLE);
            activity.hotKeywordAdapter.setItems(hkm.getData());
            // The flow layout is told to redraw after the adapter gets its items, so the labels
            // show the new list.
            activity.labelFlow.notifyDataChange();
        } else {
            activity.hotSearchLinear.setVisibility(View.GONE);
        }
    }

}
