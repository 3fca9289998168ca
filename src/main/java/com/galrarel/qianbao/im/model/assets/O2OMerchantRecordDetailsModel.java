/*
 * Describes one merchant ledger record: ID, related ID, type code and description, creation time,
 * amount, balance and an income-or-spending flag. It extends QBDataModel and holds a nested
 * instance of itself in data, reached through getData. Among the record values, only ID, type
 * description, time, amount and balance have getters.
 */
package com.galrarel.qianbao.im.model.assets;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 
 *         商家流水详情公用Model
 */
public class O2OMerchantRecordDetailsModel extends QBDataModel {
    /** *ID */
    private long id;
    /** 相关ID */
    private String referId;
    /** 服务提供商类型 */
    private int wfType;
    /** 服务提供商类型描述 */
    private String wfTypeDes;
    /** 创建时间 */
    private String createTime;
    /** 金额 */
    private long amount;
    /** peak余额 */
    private long balance;
    /** 商家收支类型，1.收入，2。支出 */
    private int capitalFlowsType;

    O2OMerchantRecordDetailsModel data;

    public O2OMerchantRecordDetailsModel getData() {
        return data;
    }

    public long getId() {
        return id;
    }

    public String getWfTypeDes() {
        return wfTypeDes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getAmount() {
        return amount;
    }

    public long getBalance() {
        return balance;
    }

}
