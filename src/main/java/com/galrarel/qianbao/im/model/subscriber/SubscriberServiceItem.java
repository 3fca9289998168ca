/*
 * Holds a list of services as ServiceinfoBean entries in data, on top of the QBDataModel base.
 */
package com.galrarel.qianbao.im.model.subscriber;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 订阅号服务数据
 */
public class SubscriberServiceItem extends QBDataModel {
    public List<ServiceinfoBean> data;
}
