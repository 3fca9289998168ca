/*
 * Feeds search results into the result list, telling plain result pages apart from a
 * recommendation list shown under a header.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import com.galrarel.qianbao.im.model.tourism.scenic.ScenicModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;

final class ScenicListCallback implements ScenicApi.ScenicListCallback {
    
    final SearchResultActivity activity;

    ScenicListCallback(SearchResultActivity a) {
        activity = a;
    }

    @Override
    public final void onScenicsLoaded(ScenicModel sm) {
        // A next page adds to the spots shown; a first page, or one after the recommendations,
        // replaces them.
        if (activity.page > 1 && !activity.resultAdapter.getHasHeader()) {
            activity.resultAdapter.addItems(sm.getData());
            return;
        }
        // The header flag is cleared before the items are set, so a plain result list never keeps
        // the recommendation header.
        activity.resultAdapter.setHasHeader(false);
        activity.resultAdapter.setItems(sm.getData());
    }

    @Override
    public final void onRecommendationsLoaded(ScenicModel sm) {
        // Recommendations always replace the list and turn the header on; the next results page
        // then replaces them instead of appending.
        activity.resultAdapter.setHasHeader(true);
        activity.resultAdapter.setItems(sm.getData());
    }

}
