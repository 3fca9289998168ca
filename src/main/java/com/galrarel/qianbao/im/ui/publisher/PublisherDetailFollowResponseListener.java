/*
 * Completes a follow on the detail screen: dismisses the dialog, shows a toast, marks the
 * publisher subscribed (1) and saves it, then redraws the view and options menu and sends the
 * change notice.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PublisherDetailFollowResponseListener implements Response.Listener {

    final PublisherDetailActivity activity;

    PublisherDetailFollowResponseListener(PublisherDetailActivity publisherDetailActivity) {
        this.activity = publisherDetailActivity;
    }

    public final void onResponse(Request request, Object r) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, "关注成功");
        // The flag is set before saving and redrawing, so both the stored row and the rebuilt menu
        // see the followed state.
        activity.publisher.setSubscribed(1);
        PublisherDao.getInstance().savePublisher(activity.publisher);
        activity.refreshView();
        activity.supportInvalidateOptionsMenu();
        PublisherDetailActivity.notifySubscribeChanged(activity);
    }
}
