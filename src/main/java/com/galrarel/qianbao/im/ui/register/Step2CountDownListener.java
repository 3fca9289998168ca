package com.galrarel.qianbao.im.ui.register;

import com.galrarel.qianbao.im.views.CountDownTextView;

final class Step2CountDownListener implements CountDownTextView.CountDownCallBack {
    final RegisterStep2Page page;

    Step2CountDownListener(RegisterStep2Page registerstep2page) {
        page = registerstep2page;
    }

    @Override
    public void onStart(CountDownTextView countdowntextview) {
        // 0 and 8 are View.VISIBLE and View.GONE. While counting, the countdown is shown and the
        // resend option is hidden.
        page.countParent.setVisibility(0);
        page.resendSmsCode.setVisibility(8);
        page.pswView.a();
    }

    @Override
    public void onComplete(CountDownTextView countdowntextview) {
        // The null check guards against a callback arriving after the page views have been
        // unbound.
        if (page.countParent != null) {
            page.countParent.setVisibility(8);
            page.resendSmsCode.setVisibility(0);
        }
    }

    @Override
    public void onCancel(CountDownTextView countdowntextview) {
        if (page.countParent != null) {
            page.countParent.setVisibility(8);
            page.resendSmsCode.setVisibility(0);
        }
    }
}
