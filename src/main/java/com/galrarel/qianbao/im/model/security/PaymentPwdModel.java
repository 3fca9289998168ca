package com.galrarel.qianbao.im.model.security;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class PaymentPwdModel extends QBDataModel {

    public int PaymentStatus;
    public int paymentStatus;
    public String data;

    public String getData() {
        return data;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }
}
