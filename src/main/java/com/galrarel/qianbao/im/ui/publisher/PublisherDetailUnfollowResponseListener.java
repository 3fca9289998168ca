/*
 * Completes an unfollow on the detail screen the same way as the follow handler, but with
 * subscribed set to 0: dismiss the dialog, toast, save, redraw the view and options menu, and send
 * the change notice.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PublisherDetailUnfollowResponseListener implements Response.Listener {

    final PublisherDetailActivity activity;

    PublisherDetailUnfollowResponseListener(PublisherDetailActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Request request, Object response) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, "取消关注成功");
        activity.publisher.setSubscribed(0);
        PublisherDao.getInstance().savePublisher(activity.publisher);
        activity.refreshView();
        activity.supportInvalidateOptionsMenu();
        PublisherDetailActivity.notifySubscribeChanged(activity);
    }
}
