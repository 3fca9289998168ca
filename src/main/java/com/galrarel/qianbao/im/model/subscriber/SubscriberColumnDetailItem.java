/*
 * Holds the header entries of a subscription homepage as a list of PubInfo, each with a portrait
 * URL, name, description and id.
 */
package com.galrarel.qianbao.im.model.subscriber;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 订阅号主页头部帐号数据
 */
public class SubscriberColumnDetailItem extends QBDataModel {
    public static class PubInfo {
        public String portraitUrl;
        public String name;
        public String description;
        public String pubId;
    }

    /**
     * Null until set; it can hold several entries.
     */
    public List<PubInfo> data;
}
