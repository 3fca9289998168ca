/*
 * Success handler for the merchant-auth request. It hides the waiting dialog, sets account type 2
 * on the HomeUserInfo singleton and saves it, shows a short toast, broadcasts basic_info_changed
 * locally and finishes the confirm screen.
 */
package com.galrarel.qianbao.im.ui.auth;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

final class MerchantAuthResponseListener
    implements Response.Listener
{

    final AuthInfoConfirmActiviy activity;

    MerchantAuthResponseListener(AuthInfoConfirmActiviy activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        activity.hideWaitingDialog();
        HomeUserInfo homeuserinfo = HomeUserInfo.getInstance();
        // The singleton is updated and saved before the broadcast, so receivers of
        // basic_info_changed can already read account type 2.
        homeuserinfo.setAccountType(2);
        homeuserinfo.save();
        Toast.makeText(activity, "\u4E2A\u4EBA\u5546\u5BB6\u8BA4\u8BC1\u6210\u529F", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setAction("basic_info_changed");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        activity.finish();
    }
}
