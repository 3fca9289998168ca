package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DistributionReceivePeopleInfo implements Serializable {

    public String userImg;
    public String userName;
    public String receiveTimeStr;

    public String getReceiveTimeStr() {
        return receiveTimeStr;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }
}
