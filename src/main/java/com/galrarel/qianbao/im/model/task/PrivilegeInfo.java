package com.galrarel.qianbao.im.model.task;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class PrivilegeInfo extends QBDataModel {

    public PrivilegeInfo data;
    public List<PricingInfo> pricings;
    public String description;

    public PrivilegeInfo getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public List<PricingInfo> getPricings() {
        return pricings;
    }
}
