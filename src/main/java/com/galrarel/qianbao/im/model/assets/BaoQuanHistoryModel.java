/*
 * Paged list of protection-service records in which page numbers are ints and the total count is a
 * string. Each RecordInfo holds the business type, its text, its description and id, the amount,
 * the payment method, the time and the state. RecordInfo getters return "" for null, and
 * getRecords returns an empty list when none were set.
 */
package com.galrarel.qianbao.im.model.assets;

import java.util.ArrayList;
import java.util.List;

/**
 * pageCur and pageSum have getters only here, so they stay 0 unless a reader fills the fields
 * directly.
 */
public class BaoQuanHistoryModel {

    /**
     * 保全"页数总记录"
     */
    private String pageTotalCount;

    /**
     * 当前页
     */
    private int pageCur;

    /**
     * 总页数
     */
    private int pageSum;

    /**
     * 流水列表
     */
    private List<RecordInfo> records;

    /**
     * 获取当前页码数
     * 
     * @name:getPageCur
     * @param
     */
    public int getPageCur() {
        return pageCur;
    }

    /**
     * 获取总页数
     * 
     * @name:getPageSum
     * @param
     */
    public int getPageSum() {
        return pageSum;
    }

    /**
     * 设置总记录
     * 
     * @name:setPageTotalCount
     * @param:String pageTotalCount
     * @return:void
     */
    public void setPageTotalCount(String pageTotalCount) {
        this.pageTotalCount = pageTotalCount;
    }

    /**
     * 获取总记录
     * 
     * @name:getPageTotalCount
     * @param
     */
    public String getPageTotalCount() {
        return pageTotalCount == null ? "" : pageTotalCount;
    }
    
    

    /**
     * 设置流水列表
     * 
     * @name:setRecords
     * @param:List<RecordInfo> records
     * @return:void
     */
    public void setRecords(List<RecordInfo> records) {
        this.records = records;
    }

    /**
     * 获取流水列表
     * 
     * @name:getRecords
     * @param
     */
    public List<RecordInfo> getRecords() {
        // The fallback list is new on each call and is not stored. Adding to it while records is
        // null is lost, so use setRecords to attach a list.
        return records == null ? new ArrayList<RecordInfo>() : records;
    }

    /**
     * One record line. Every field is a string, including couponAmount, so no arithmetic happens
     * on the amount here.
     */
    public static class RecordInfo {
        /**
         * 流水编号
         */
        private String id;

        /**
         * 业务类型，用字段区分
         */
        private String bizType;

        /**
         * 业务类型字符串
         */
        private String bizTypeText;

        /**
         * 业务描述
         */
        private String bizDesc;

        /**
         * 业务编号
         */
        private String bizId;

        /**
         * 支付金额
         */
        private String couponAmount;

        /**
         * 支付方式
         */
        private String payType;

        /**
         * 创建时间
         */
        private String createTime;

        /**
         * 状态
         */
        private String state;

        /**
         * This setter and the ones after it store the value as given, while the matching getters
         * map null to "".
         */
        public void setBizDesc(String bizDesc) {
            this.bizDesc = bizDesc;
        }

        public String getBizDesc() {
            return bizDesc == null ? "" : bizDesc;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public String getBizId() {
            return bizId == null ? "" : bizId;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getBizType() {
            return bizType == null ? "" : bizType;
        }

        public void setBizTypeText(String bizTypeText) {
            this.bizTypeText = bizTypeText;
        }

        public String getBizTypeText() {
            return bizTypeText == null ? "" : bizTypeText;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCouponAmount() {
            return couponAmount == null ? "" : couponAmount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayType() {
            return payType == null ? "" : payType;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state == null ? "" : state;
        }
    }
}
