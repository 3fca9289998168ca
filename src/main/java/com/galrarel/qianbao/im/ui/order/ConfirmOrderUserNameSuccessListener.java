/*
 * Fills the nickname text from a user home-page response. The outer object is unwrapped with
 * getData, and the text is set to getShowName only when that inner object is not null.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;

final class ConfirmOrderUserNameSuccessListener implements Response.Listener {

    final ConfirmOrderActivity activity;

    ConfirmOrderUserNameSuccessListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        UserHomePageInfo infoData = (UserHomePageInfo) response;
        infoData = infoData.getData();
        if (infoData != null) activity.nickNameText.setText(infoData.getShowName());
    }
}
