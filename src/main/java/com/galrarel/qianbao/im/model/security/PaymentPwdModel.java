package com.galrarel.qianbao.im.model.security;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class PaymentPwdModel extends QBDataModel {

    /** How the payment password is to be set: directly, after a phone code, or after an email code. */
    public enum PaymentStatus {
        TYPE_NONE, TYPE_PHONE, TYPE_EMAIL
    }

    public PaymentStatus paymentStatus;
    public String data;

    public String getData() {
        return data;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(PaymentStatus paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
