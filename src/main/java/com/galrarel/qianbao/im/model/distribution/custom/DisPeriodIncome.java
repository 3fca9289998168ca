package com.galrarel.qianbao.im.model.distribution.custom;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DisPeriodIncome extends QBDataModel {

    public String period;
    public String amount;

    public String getAmount() {
        return amount;
    }

    public String getPeriod() {
        return period;
    }
}
