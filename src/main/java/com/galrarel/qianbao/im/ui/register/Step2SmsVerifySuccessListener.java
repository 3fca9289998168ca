/*
 * When the SMS code check succeeds, hides the waiting dialog, opens step three with the page's
 * phone number and the checked code as extras, then stops the step-two countdown.
 */
package com.galrarel.qianbao.im.ui.register;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;

final class Step2SmsVerifySuccessListener implements Response.Listener {
    final RegisterStep2Page page;
    final String smsCode;

    Step2SmsVerifySuccessListener(RegisterStep2Page page, String smsCode) {
        this.page = page;
        this.smsCode = smsCode;
    }

    @Override
    public void onResponse(Request request, Object obj) {
        page.hideWaitingDialog();
        Intent intent = new Intent();
        intent.setClass(page, RegisterStep3Page.class);
        intent.putExtra("tel", page.phone);
        // The code comes from this listener's constructor, not from the page.
        intent.putExtra("smsCode", smsCode);
        page.startActivity(intent);
        page.count.stopCountDown();
    }
}
