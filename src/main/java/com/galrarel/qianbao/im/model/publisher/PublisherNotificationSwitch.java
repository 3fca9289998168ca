/*
 * Models the notification on/off setting for one publisher ID. The same class also serves as the
 * outer response, whose data field can hold another instance of itself.
 */
package com.galrarel.qianbao.im.model.publisher;

import com.google.gson.annotations.SerializedName;
import com.galrarel.qianbao.im.net.http.QBDataModel;

public class PublisherNotificationSwitch extends QBDataModel {

    /**
     * Gson maps the JSON key switch, which is a Java keyword, to this field; getSwitch and
     * setSwitch expose it.
     */
    @SerializedName(value = "switch")
    private int notificationSwitch;
    private String pubid;
    private PublisherNotificationSwitch data;

    public String getPubid() {
        return pubid;
    }

    public void setPubid(String pubid) {
        this.pubid = pubid;
    }

    public int getSwitch() {
        return notificationSwitch;
    }

    public void setSwitch(int notificationSwitch) {
        this.notificationSwitch = notificationSwitch;
    }

    public PublisherNotificationSwitch getData() {
        return data;
    }

    public void setData(PublisherNotificationSwitch data) {
        this.data = data;
    }
}
