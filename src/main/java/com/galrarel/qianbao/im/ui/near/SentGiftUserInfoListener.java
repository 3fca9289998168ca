/*
 * Volley success callback for user info on the sent gift screen. When the unwrapped NearUserInfo
 * data is non-null, it is passed to SentGiftListActivity.bindUserInfo; otherwise nothing happens.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.model.near.NearUserInfo;

final class SentGiftUserInfoListener implements com.android.volley.Response.Listener {
    final SentGiftListActivity activity;

    SentGiftUserInfoListener(SentGiftListActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object result) {
        NearUserInfo userInfoData = ((NearUserInfo)result).getData();
        if (userInfoData != null)
            SentGiftListActivity.bindUserInfo(activity, userInfoData);
    }
}
