/*
 * Completes a follow from the publisher search screen. It dismisses the dialog, shows a toast, and
 * sets the publisher's subscribed state to 1 in both the publisher adapter and the search adapter,
 * so the row shows as followed in whichever list is displayed.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.publisher.SearchPublihser;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SelectedFollowResponseListener implements Response.Listener {

    final SelectedPublisherActivity activity;
    final SearchPublihser publisher;

    SelectedFollowResponseListener(SelectedPublisherActivity activity, SearchPublihser searchPublihser) {
        this.activity = activity;
        this.publisher = searchPublihser;
    }

    public final void onResponse(Request request, Object response) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, "关注成功");
        activity.publisherAdapter.updateSubscribed(publisher, 1);
        activity.searchAdapter.updateSubscribed(publisher, 1);
    }
}
