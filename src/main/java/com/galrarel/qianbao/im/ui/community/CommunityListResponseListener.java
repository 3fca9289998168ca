/*
 * Handles follow-list responses requested by CommunityFragment.loadCommunityList. It closes the
 * waiting dialog before handling the data.
 */
package com.galrarel.qianbao.im.ui.community;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.community.CommunityData;
import com.galrarel.qianbao.im.model.community.CommunityItem;

/**
 * Caches the follow list data and binds it. Binding is skipped when followView is gone after
 * onDestroy.
 */
final class CommunityListResponseListener implements Response.Listener  {
    final CommunityFragment fragment;

    CommunityListResponseListener(CommunityFragment f) {
        fragment =f;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        CommunityItem item = (CommunityItem) response;
        fragment.hideWaitingDialog();
        CommunityData cData = item.getData();
        // The cache is written before the view check, so a response that lands after onDestroy
        // still serves later cache-first loads.
        SyncTrigger.setCommunityData(cData);
        if (fragment.followView != null) {
            fragment.followView.bindData(cData);
        }
    }
}
