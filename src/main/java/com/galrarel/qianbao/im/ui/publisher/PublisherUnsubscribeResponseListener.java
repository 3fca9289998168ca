/*
 * Completes an unsubscribe started from the publisher list. It dismisses the waiting dialog and
 * shows a toast, then looks up the cached publisher by the id captured when the request was built,
 * marks it unsubscribed (0) and saves it.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PublisherUnsubscribeResponseListener implements Response.Listener {

    final PublisherActivity activity;
    final String pubId;

    PublisherUnsubscribeResponseListener(PublisherActivity publisherActivity, String pubId) {
        this.activity = publisherActivity;
        this.pubId = pubId;
    }

    public final void onResponse(Request request, Object response) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, "取消关注成功");
        Publisher publisher = activity.publisherManager.getPublisherByAccountId(pubId);
        publisher.setSubscribed(0);
        PublisherDao.getInstance().savePublisher(publisher);
    }
}
