package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.views.CountDownTextView;

/**
 * When the countdown ends or is cancelled the "get code" link comes back.
 */
final class CountDownEndListener implements CountDownTextView.CountDownCallBack {

    final AspectantPaymentActivity activity;
    private boolean ending;

    CountDownEndListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(CountDownTextView view) {

    }

    @Override
    public void onComplete(CountDownTextView view) {
        end();
    }

    @Override
    public void onCancel(CountDownTextView view) {
        end();
    }

    // setCountDownVisible(false) stops the countdown, which may report a cancel again.
    private void end() {
        if (ending) {
            return;
        }
        ending = true;
        activity.setCountDownVisible(false);
        ending = false;
    }
}
