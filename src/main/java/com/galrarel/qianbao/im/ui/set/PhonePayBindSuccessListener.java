/*
 * Runs the same success path as for PhoneBindActivity, but for PhonePayAndBindActivity and with
 * its own toast text. It hides the dialog, stores and saves the bound number in HomeUserInfo,
 * broadcasts bind_phone, and then finishes.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PhonePayBindSuccessListener implements Response.Listener {
    final PhonePayAndBindActivity activity;
    final String phone;

    PhonePayBindSuccessListener(PhonePayAndBindActivity phonePayAndBindActivity, String phone) {
        activity = phonePayAndBindActivity;
        this.phone = phone;
    }

    @Override
    public final void onResponse(Request request,
                                 Object response) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(R.string.bind_phone_pay_success);
        HomeUserInfo instance = HomeUserInfo.getInstance();
        instance.setBindingMobile(phone);
        instance.save();
        Intent intent = new Intent();
        // Receivers registered for the bind_phone action learn of the change; the save above runs
        // first.
        intent.setAction("bind_phone");
        activity.sendBroadcast(intent);
        // The caller sees the bind succeeded.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
