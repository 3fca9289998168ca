package com.galrarel.qianbao.im.model.distribution;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DistributionReceivePeopleItem extends QBDataModel {

    public Object data;

    public Object getData() {
        return data;
    }
}
