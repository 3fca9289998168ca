/*
 * Handles the special-shop reply used on the non-local find-like path. Fields of the returned item
 * are copied onto the activity's recommandInfo, and only after that is the similar-item list
 * requested.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandSpecialInfo;

final class FindLikeSpecialResponseListener implements com.android.volley.Response.Listener<QBDataResponse<SearchRecommandSpecialInfo>> {

    final FindLikeActivity activity;

    FindLikeSpecialResponseListener(FindLikeActivity findLikeActivity) {
        activity = findLikeActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request<?> request, QBDataResponse<SearchRecommandSpecialInfo> response) {
        if (response != null) {
            SearchRecommandSpecialInfo specialInfo = response.getData();
            if (specialInfo != null) {
                // Fields are mapped by hand and the names differ: price comes from getFinalPrice
                // and the link from getUrl.
                activity.recommandInfo.setName(specialInfo.getName());
                activity.recommandInfo.setPrice(specialInfo.getFinalPrice());
                activity.recommandInfo.setImgUrl(specialInfo.getImgUrl());
                activity.recommandInfo.setLinkUrl(specialInfo.getUrl());
                activity.recommandInfo.setRebateValue(specialInfo.getRebateValue());
                activity.recommandInfo.setSource(specialInfo.getSource());
                // The list load is chained here so it starts only once recommandInfo is filled. A
                // null response or null data skips it.
                activity.loadSimilarStuff(false);
            }
        }
    }
}
