/*
 * One serializable account-flow record whose string fields are read through getters that turn null
 * into "". A second constructor turns a HistoryAssetsRecordsModel.RecordInfo into this shape, so
 * older history data and current records can fill the same list. getAmount and getTitle are the
 * readers for changeAmount and summary. No getter named after either field exists.
 */
package com.galrarel.qianbao.im.model.assets;

import java.io.Serializable;

public class AssetsRecordItem implements Serializable {
    /**
     * 账户编号
     */
    private String accountCode;

    /**
     * 用户编号
     */
    
    private String userId;

    /**
     * 业务编号
     */
    
    private String busiId;

    /**
     * 工作流业务类型
     */
    
    private String accountWorkflowType;

    /**
     * 变更的金额
     */
    
    private String changeAmount;

    /**
     * 描述
     */
    
    private String summary;

    /**
     * 创建时间
     */
    
    private String createTime;

    /**
     * 流水ID
     */
    
    private String workflowId;

    /**
     * 最后修改时间
     */
    
    private String modifyTime;

    /**
     * Left empty so the fields can be filled through the setters or by reflection, with every
     * field null until then.
     */
    public AssetsRecordItem() {}
    
    /**
     * Copies only four fields from the old record. accountCode, userId, busiId,
     * accountWorkflowType and modifyTime stay null and so read back as "".
     */
    public AssetsRecordItem(HistoryAssetsRecordsModel.RecordInfo old) {
        // The two doubles are added first and the sum is then turned into text, because + runs
        // left to right. For example, inAmount 0.0 and outAmount 12.5 give "12.5", and 10.0 plus
        // 0.0 gives "10.0" with the trailing .0 kept.
        changeAmount = old.getInAmount() + old.getOutAmount() + "";
        createTime = old.getCreateTime();
        workflowId = old.getId();
        summary = old.getWorkflowDesc();
    }

    /**
     * 设置帐户编号
     * 
     * @name:setAccountCode
     * @param:String accountCode
     * @return:void
     */
    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    /**
     * 获取帐户编号
     * 
     * @name:getAccountCode
     * @param
     */
    public String getAccountCode() {
        return accountCode == null ? "" : accountCode;
    }

    /**
     * 设置工作流业务类型
     * 
     * @name:setAccountWorkflowType
     * @param:String accountWorkflowType
     * @return:void
     */
    public void setAccountWorkflowType(String accountWorkflowType) {
        this.accountWorkflowType = accountWorkflowType;
    }

    /**
     * 获取工作流业务类型
     * 
     * @name:getAccountWorkflowType
     * @param
     */
    public String getAccountWorkflowType() {
        return accountWorkflowType == null ? "" : accountWorkflowType;
    }

    /**
     * 设置业务编号
     * 
     * @name:setBusiId
     * @param:String busiId
     * @return:void
     */
    public void setBusiId(String busiId) {
        this.busiId = busiId;
    }

    /**
     * 获取业务编号
     * 
     * @name:getBusiId
     * @param
     */
    public String getBusiId() {
        return busiId == null ? "" : busiId;
    }

    /**
     * 设置变动金额
     * 
     * @name:setChangeAmount
     * @param:String changeAmount
     * @return:void
     */
    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    /**
     * 获取变动金额
     * 
     * @name:getAmount
     * @param
     */
    public String getAmount() {
        // Reads changeAmount. The AssetsRecordItem(RecordInfo) constructor fills that field from
        // the sum of income and expense.
        return changeAmount == null ? "" : changeAmount;
    }

    /**
     * 设置创建时间
     * 
     * @name:setCreateTime
     * @param:String createTime
     * @return:void
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 获取创建时间
     * 
     * @name:getCreateTime
     * @param
     */
    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    /**
     * 设置修改时间
     * 
     * @name:setModifyTime
     * @param:String modifyTime
     * @return:void
     */
    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * 获取修改时间
     * 
     * @name:getModifyTime
     * @param
     */
    public String getModifyTime() {
        return modifyTime == null ? "" : modifyTime;
    }

    /**
     * 设置摘要
     * 
     * @name:setSummary
     * @param:String summary
     * @return:void
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * 获取摘要
     * 
     * @name:getTitle
     * @param
     */
    public String getTitle() {
        // Returns the summary field, which the conversion constructor copies from the old record's
        // workflowDesc.
        return summary == null ? "" : summary;
    }

    /**
     * 设置用户id
     * 
     * @name:setUserId
     * @param:String userId
     * @return:void
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取用户id
     * 
     * @name:getUserId
     * @param
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * 设置流水id
     * 
     * @name:setWorkflowId
     * @param:String workflowId
     * @return:void
     */
    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    /**
     * 获取流水id
     * 
     * @name:getWorkflowId
     * @param
     */
    public String getWorkflowId() {
        return workflowId == null ? "" : workflowId;
    }
}
