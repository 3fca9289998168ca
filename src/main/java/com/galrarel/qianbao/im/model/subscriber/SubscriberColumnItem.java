/*
 * Holds the column list of a subscription homepage as PrograminfoBean entries in data.
 */
package com.galrarel.qianbao.im.model.subscriber;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 订阅号主页栏目列表item
 */
public class SubscriberColumnItem extends QBDataModel {
    public List<PrograminfoBean> data;
}
