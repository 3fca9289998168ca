package com.galrarel.qianbao.im.model.medical.doctor;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class SignUpHistoryModel implements Serializable {

    public String amount;
    public String createTime;
    public String moneyType;
    public String id;

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getMoneyType() {
        return moneyType;
    }
}
