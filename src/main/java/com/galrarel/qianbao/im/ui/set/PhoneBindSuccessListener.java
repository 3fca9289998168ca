/*
 * Completes PhoneBindActivity once the server accepts a binding. It hides the waiting dialog,
 * shows the success toast, stores the bound number in the HomeUserInfo singleton and saves it, and
 * sends a bind_phone broadcast. It then returns RESULT_OK to the caller and closes.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PhoneBindSuccessListener implements Response.Listener {
    final PhoneBindActivity activity;
    final String phone;

    PhoneBindSuccessListener(PhoneBindActivity phoneBindActivity, String phone) {
        activity = phoneBindActivity;
        this.phone = phone;
    }

    @Override
    public final void onResponse(Request request,
                                 Object response) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(R.string.bind_phone_success);
        HomeUserInfo instance = HomeUserInfo.getInstance();
        // The number is stored and saved before the broadcast is sent, so the stored value is
        // already updated when the broadcast goes out.
        instance.setBindingMobile(phone);
        instance.save();
        Intent intent = new Intent();
        intent.setAction("bind_phone");
        activity.sendBroadcast(intent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
