/*
 * Handles the related-list reply. It hides the waiting dialog, stores the list as the activity's
 * relatedModels, and hands that same list to the adapter, so selections made through
 * RelatedClickListener change the items the adapter draws.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionRelatedModel;

/**
 * 列表返回监听
 */
final class RelatedListResponseListener implements com.android.volley.Response.Listener {
    final CustomRelatedListActivity activity;

    RelatedListResponseListener(CustomRelatedListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResponse(com.android.volley.Request request, Object object) {
        QBListResponse<DistributionRelatedModel> response = (QBListResponse<DistributionRelatedModel>) object;
        activity.hideWaitingDialog();
        // A null list leaves relatedModels null while the adapter falls back to an empty list.
        activity.relatedModels = response.getData();
        activity.adapter.setItems(activity.relatedModels);
    }
}
