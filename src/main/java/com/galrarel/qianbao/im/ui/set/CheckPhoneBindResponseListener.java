/*
 * Handles a successful phone-check reply for PhoneBindActivity. It casts the reply to
 * CheckPhoneBindModel, hides the waiting dialog and shows a toast. It then opens
 * PhonePayAndBindActivity with the mobile and data it was built with, plus the chargeContent from
 * the reply, and finishes PhoneBindActivity so it leaves the back stack.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.security.CheckPhoneBindModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CheckPhoneBindResponseListener implements Response.Listener {
    final PhoneBindActivity activity;
    final String mobile;
    final String data;

    CheckPhoneBindResponseListener(PhoneBindActivity phoneBindActivity, String mobile, String data) {
        activity = phoneBindActivity;
        this.mobile = mobile;
        this.data = data;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        CheckPhoneBindModel cpb = (CheckPhoneBindModel) response;
        activity.hideWaitingDialog();
        ShowUtils.showToast("手机验证成功");
        Intent intent = new Intent();
        intent.setClass(activity, PhonePayAndBindActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("data", data);
        // The reply's getData() must be non-null, or this line throws before the next screen is
        // started.
        intent.putExtra("chargeContent", cpb.getData().getChargeContent());
        activity.startActivity(intent);
        activity.finish();
    }
}
