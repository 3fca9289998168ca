/*
 * Keeps the step-two page's countdown area and resend control in step with a CountDownTextView:
 * starting shows the countdown and clears the code grid, while finishing or cancelling swaps back
 * to the resend control.
 */
package com.galrarel.qianbao.im.ui.register;

import android.view.View;
import com.galrarel.qianbao.im.views.CountDownTextView;

final class Step2CountDownListener implements CountDownTextView.CountDownCallBack {
    final RegisterStep2Page page;

    Step2CountDownListener(RegisterStep2Page page) {
        this.page = page;
    }

    @Override
    public void onStart(CountDownTextView countdowntextview) {
        // While counting, the countdown is shown and the
        // resend option is hidden.
        page.countParent.setVisibility(View.VISIBLE);
        page.resendSmsCode.setVisibility(View.GONE);
        // Emptying the code grid on each start means the next code is typed from a blank grid.
        page.pswView.clearPassword();
    }

    @Override
    public void onComplete(CountDownTextView countdowntextview) {
        // When countParent is null, nothing is changed, so neither view's visibility is touched.
        if (page.countParent != null) {
            page.countParent.setVisibility(View.GONE);
            page.resendSmsCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel(CountDownTextView countdowntextview) {
        if (page.countParent != null) {
            page.countParent.setVisibility(View.GONE);
            page.resendSmsCode.setVisibility(View.VISIBLE);
        }
    }
}
