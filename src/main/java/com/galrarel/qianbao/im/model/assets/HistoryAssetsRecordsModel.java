/*
 * Older paged account-flow response. It holds the months, page counters and transfer totals as
 * strings, plus records with income and expense as doubles. AssetsRecordsResult reads it to build
 * the newer record list, with each RecordInfo becoming an AssetsRecordItem. String getters return
 * "" for null, and getRecords returns an empty list for null.
 */
package com.galrarel.qianbao.im.model.assets;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户流水列表model
 * @name com.galrarel.qianbao.im.model.assets.HistoryAssetsRecordsModel
 * 
 */
public class HistoryAssetsRecordsModel {

    /**
     * Has no null fallback, and its reference is handed as it is to AssetsRecordsResult.
     */
    private AssetsRecordMonths months;

    /**
     * Page counters are strings here, unlike the int fields in BaoQuanHistoryModel.
     */
    private String pageTotalCount;

    private String pageCur;

    private String pageSum;

    private List<RecordInfo> records;

    private String transferINAmount;

    private String transferOutAmount;

    public void setRecords(List<RecordInfo> records) {
        this.records = records;
    }

    /**
     * The empty list is new on each call and not stored, so callers cannot fill it to set records.
     */
    public List<RecordInfo> getRecords() {
        return records == null ? new ArrayList<RecordInfo>() : records;
    }

    public AssetsRecordMonths getMonths() {
        return months;
    }

    public void setPageCur(String pageCur) {
        this.pageCur = pageCur;
    }

    public String getPageCur() {
        return pageCur == null ? "" : pageCur;
    }

    public void setPageSum(String pageSum) {
        this.pageSum = pageSum;
    }

    public String getPageSum() {
        return pageSum == null ? "" : pageSum;
    }

    public void setPageTotalCount(String pageTotalCount) {
        this.pageTotalCount = pageTotalCount;
    }

    public String getPageTotalCount() {
        return pageTotalCount == null ? "" : pageTotalCount;
    }

    public void setTransferINAmount(String transferINAmount) {
        this.transferINAmount = transferINAmount;
    }

    public String getTransferINAmount() {
        return transferINAmount == null ? "" : transferINAmount;
    }

    public void setTransferOutAmount(String transferOutAmount) {
        this.transferOutAmount = transferOutAmount;
    }

    public String getTransferOutAmount() {
        return transferOutAmount == null ? "" : transferOutAmount;
    }

    /**
     * One history line. inAmount and outAmount are doubles with getters only. The AssetsRecordItem
     * constructor adds them together to get a single change amount.
     */
    public static class RecordInfo {
        /**
         * 流水id
         */
        private String id;

        /**
         * 交易描述
         */
        private String workflowDesc;

        /**
         * 收入
         */
        private double inAmount;

        /**
         * 支出
         */
        private double outAmount;

        /**
         * 账户余额
         */
        private String balance;

        /**
         * 创建时间
         */
        private String createTime;

        /**
         * 设置账户余额
         * 
         * @name:setBalance
         * @param:String balance
         * @return:void
         */
        public void setBalance(String balance) {
            this.balance = balance;
        }

        /**
         * 获取账户余额
         * 
         * @name:getBalance
         * @param
         */
        public String getBalance() {
            return balance == null ? "" : balance;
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
         * 设置流水id
         * 
         * @name:setId
         * @param:String id
         * @return:void
         */
        public void setId(String id) {
            this.id = id;
        }

        /**
         * 获取流水id
         * 
         * @name:getId
         * @param
         */
        public String getId() {
            return id == null ? "" : id;
        }

        /**
         * 获取收入金额
         * 
         * @name:getInAmount
         * @param
         */
        public double getInAmount() {
            // 0.0 when the field was never filled, so a line with only an expense gives 0.0 plus
            // that expense in the converted item.
            return inAmount;
        }

        /**
         * 获取支出金额
         * 
         * @name:getOutAmount
         * @param
         */
        public double getOutAmount() {
            return outAmount;
        }

        /**
         * 设置流水描述
         * 
         * @name:setWorkflowDesc
         * @param:String workflowDesc
         * @return:void
         */
        public void setWorkflowDesc(String workflowDesc) {
            this.workflowDesc = workflowDesc;
        }

        /**
         * 获取流水描述
         */
        public String getWorkflowDesc() {
            return workflowDesc == null ? "" : workflowDesc;
        }
    }
    
}
