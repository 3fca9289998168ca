/*
 * Describes one personal ledger record: ID, related ID, type code and description, creation time,
 * business serial ID, amount, balance, a category code and a transfer ID. It extends QBDataModel
 * and nests another instance of itself in data. Besides getData, getters exist only for ID, type
 * description, creation time, amount and balance.
 */
package com.galrarel.qianbao.im.model.assets;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 
 *         O2O个人流水详情公用Model
 */
public class O2OPersonalRecordDetailsModel extends QBDataModel {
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
    /** 业务流水号ID */
    private long rechargeId;
    /** 金额 */
    private long amount;
    /** peak余额 */
    private long balance;
    /** 收支分类: 0充值，1收入，2提现，3支出（充值类型使用） */
    private int category;
    /** 交易ID */
    private long transferId;

    O2OPersonalRecordDetailsModel data;

    public O2OPersonalRecordDetailsModel getData() {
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
