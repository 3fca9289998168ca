package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.utils.AlertDialogCallBack;

// Starts the countdown of PhoneBindActivity when the dialog reports success.
final class PhoneBindDialogCallback implements AlertDialogCallBack {
    /**
     * Held so the callback can reach the activity's countdown view.
     */
    final PhoneBindActivity activity;

    PhoneBindDialogCallback(PhoneBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.countDownView.startCountDown();
    }

    @Override
    public void onFailed() {
    }
}
