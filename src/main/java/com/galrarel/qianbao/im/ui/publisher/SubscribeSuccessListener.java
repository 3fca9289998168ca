/*
 * Runs when the follow request for one account succeeds.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.publisher.SearchPublihser;
import com.galrarel.qianbao.im.utils.ShowUtils;

/** The account is followed: both lists show it as followed and it is kept locally. */
final class SubscribeSuccessListener implements Response.Listener {
    final SearchPublisherActivity activity;
    final SearchPublihser publisher;

    SubscribeSuccessListener(SearchPublisherActivity activity, SearchPublihser publisher) {
        this.activity = activity;
        this.publisher = publisher;
    }

    @Override
    public void onResponse(Request request, Object response) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, "关注成功");
        // The item is marked followed before it is saved, so the local copy is stored with
        // subscribed 1.
        publisher.setSubscribed(1);
        PublisherDao.getInstance().savePublisher(publisher);
        // Both adapters are patched by user id, because the account may be listed in the featured
        // accounts and in the search results at once.
        activity.selectedAdapter.updateSubscribed(publisher, 1);
        activity.searchAdapter.updateSubscribed(publisher, 1);
    }
}
