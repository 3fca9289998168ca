/*
 * Pairs the QBDataModel base with a single ServiceinfoBean service in data.
 */
package com.galrarel.qianbao.im.model.subscriber;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Describe: 我的订阅号服务
 */
public class MySubscriberServiceBean extends QBDataModel {
    public ServiceinfoBean data;
}
