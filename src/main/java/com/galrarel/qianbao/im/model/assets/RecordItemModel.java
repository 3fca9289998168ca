/*
 * Mutable serializable bean for one fund-flow record: its id, amounts, balance, creation time, a
 * type code with its description text, and a related id. Values pass through unchanged, so any of
 * the String fields may be null.
 */
package com.galrarel.qianbao.im.model.assets;

import java.io.Serializable;

public class RecordItemModel implements Serializable {

    /**
     * Keeps the serialized form readable across compatible class changes, because the JVM does not
     * compute a new UID.
     */
    private static final long serialVersionUID = -6734516020383355692L;
    /**
     * Fields are package-private, so other classes in this package can read and write them without
     * the accessors.
     */
    String id;
    int capitalFlowsType;
    int category;//0 钱宝余额，1账户余额
    String amount;
    String createTime;
    int wfType;//类型
    String wfTypeDes;//描述
    String referId;//相关id
    String balance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCapitalFlowsType() {
        return capitalFlowsType;
    }

    public void setCapitalFlowsType(int capitalFlowsType) {
        this.capitalFlowsType = capitalFlowsType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getWfType() {
        return wfType;
    }

    public void setWfType(int wfType) {
        this.wfType = wfType;
    }
    /**
     * The title is the wfTypeDes text stored by setWfTypeDes; that field has no getter of its own.
     */
    public String getTitle(){
        return wfTypeDes;
    }

    public void setWfTypeDes(String wfTypeDes) {
        this.wfTypeDes = wfTypeDes;
    }

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
