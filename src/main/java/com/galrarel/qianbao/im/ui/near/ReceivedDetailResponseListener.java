/*
 * Volley success handler for the giver's profile request. It closes the waiting dialog, unwraps
 * the NearUserInfo data and passes it to updateFriendInfo.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.model.near.NearUserInfo;

final class ReceivedDetailResponseListener implements com.android.volley.Response.Listener {

    final GiftReceivedDetailActivity activity;

    ReceivedDetailResponseListener(GiftReceivedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.android.volley.Request request, Object response) {
        NearUserInfo userInfoModel = (NearUserInfo) response;
        activity.hideWaitingDialog();
        NearUserInfo userInfo = userInfoModel.getData();
        // A response with no data only dismisses the dialog and leaves the screen as it was.
        if (null != userInfo) {
            activity.updateFriendInfo(userInfo);
        }
    }
}
