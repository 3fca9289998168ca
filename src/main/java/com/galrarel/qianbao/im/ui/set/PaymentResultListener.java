package com.galrarel.qianbao.im.ui.set;

// Notified by PaymentPwdHelper after it has opened the next payment-password screen.
public interface PaymentResultListener {
    /**
     * Called on both the success and the error path, but not for errors that are only shown.
     */
    void onPaymentResult();
}
