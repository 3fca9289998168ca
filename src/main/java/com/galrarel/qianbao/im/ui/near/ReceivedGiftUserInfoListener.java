/*
 * Volley success callback for user info on the received gift screen. It unwraps the NearUserInfo
 * data and, only when that data is non-null, passes its glamorous value to setCharmValue.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.model.near.NearUserInfo;

final class ReceivedGiftUserInfoListener implements com.android.volley.Response.Listener {
    final ReceivedGiftListActivity activity;

    ReceivedGiftUserInfoListener(ReceivedGiftListActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object result) {
        NearUserInfo userInfoData = ((NearUserInfo)result).getData();
        if (userInfoData != null)
            ReceivedGiftListActivity.setCharmValue(activity, userInfoData.getGlamorousValue());
    }
}
