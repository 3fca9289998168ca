/*
 * Plain data holders for an account fee statement, split into a month header and per-month detail
 * blocks. MonthInfo holds three month labels, and each DetailInfo holds one queried month with its
 * record count, a freeze total and its list of AccountFeeInfo rows. Each row carries the date,
 * summary, fee amount and balance left after that day. Every String getter in the nested classes
 * returns "" instead of null, so display code can use the values directly. The list getters, and
 * the two top-level getters, return null when nothing was set.
 */
package com.galrarel.qianbao.im.model.assets;

import java.util.List;

/**
 * 收支明细model
 * @name com.galrarel.qianbao.im.model.assets.AccountManagerFeeModel
 * 
 */
public class AccountManagerFeeModel {

    /**
     * Month labels for this statement. The outer class has no setter for it, so it is only filled
     * in by whatever builds the object from a response, and it can be null.
     */
    private MonthInfo months;
    
    /**
     * One DetailInfo per month block. This getter has no empty-list fallback, so callers must
     * check it for null before they loop.
     */
    private List<DetailInfo> detailInfo;

    /**
     * 获取月份信息
     * 
     * @name:getMonths
     * @param
     */
    public MonthInfo getMonths() {
        return months;
    }

    /**
     * 获取收支明细记录
     * 
     * @name:getDetailInfo
     * @param
     */
    public List<DetailInfo> getDetailInfo() {
        return detailInfo;
    }

    /**
     * One month of fee detail. queryMonth names the month, and accountFeeList holds that month's
     * daily rows.
     */
    public static class DetailInfo {
        /**
         * 查询月份
         */
        private String queryMonth;

        /**
         * 记录条数
         */
        private String itotalRecodes;

        /**
         * 冻结手续费
         */
        private String countFreeze;

        /**
         * 明细列表
         */
        private List<AccountFeeInfo> accountFeeList;

        /**
         * 设置明细
         * 
         * @name:setAccountFeeList
         * @param:List<AccountFeeInfo> accountFeeList
         * @return:void
         */
        public void setAccountFeeList(List<AccountFeeInfo> accountFeeList) {
            this.accountFeeList = accountFeeList;
        }

        /**
         * 获取明细
         * 
         * @name:getAccountFeeList
         * @param
         */
        public List<AccountFeeInfo> getAccountFeeList() {
            // Unlike the String getters, this returns the stored reference as it is, null
            // included.
            return accountFeeList;
        }

        /**
         * 设置保全冻结费用
         * 
         * @name:setCountFreeze
         * @param:String countFreeze
         * @return:void
         */
        public void setCountFreeze(String countFreeze) {
            this.countFreeze = countFreeze;
        }

        /**
         * 获取保全冻结费用
         * 
         * @name:getCountFreeze
         * @param
         */
        public String getCountFreeze() {
            // Every String getter in these nested classes maps null to "", so an unset field shows
            // as empty text rather than the word null.
            return countFreeze == null ? "" : countFreeze;
        }

        /**
         * 设置总记录数
         * 
         * @name:setItotalRecodes
         * @param:String itotalRecodes
         * @return:void
         */
        public void setItotalRecodes(String itotalRecodes) {
            this.itotalRecodes = itotalRecodes;
        }

        /**
         * 获取总记录数
         * 
         * @name:getItotalRecodes
         * @param
         */
        public String getItotalRecodes() {
            return itotalRecodes == null ? "" : itotalRecodes;
        }

        /**
         * 设置查询的月份
         * 
         * @name:setQueryMonth
         * @param:String queryMonth
         * @return:void
         */
        public void setQueryMonth(String queryMonth) {
            this.queryMonth = queryMonth;
        }

        /**
         * 获取查询的月份
         * 
         * @name:getQueryMonth
         * @param
         */
        public String getQueryMonth() {
            return queryMonth == null ? "" : queryMonth;
        }
    }

    /**
     * One daily fee row. All five fields are strings, so amounts and dates come back exactly as
     * received and are never parsed here.
     */
    public static class AccountFeeInfo {
        /**
         * 用户编号
         */
        private String userId;

        /**
         * 发生日期，yyyyMMdd
         */
        private String chargeDate;

        /**
         * 摘要信息
         */
        private String summary;

        /**
         * 当日收取的手续费
         */
        private String changeAmount;

        /**
         * 当日结算后账户余额
         */
        private String dayBalance;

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
         * 设置发生日期
         * 
         * @name:setChargeDate
         * @param:String chargeDate
         * @return:void
         */
        public void setChargeDate(String chargeDate) {
            this.chargeDate = chargeDate;
        }

        /**
         * 获取发生日期
         * 
         * @name:getChargeDate
         * @param
         */
        public String getChargeDate() {
            return chargeDate == null ? "" : chargeDate;
        }

        /**
         * 设置摘要信息
         * 
         * @name:setSummary
         * @param:String summary
         * @return:void
         */
        public void setSummary(String summary) {
            this.summary = summary;
        }

        /**
         * 获取摘要信息
         * 
         * @name:getSummary
         * @param
         */
        public String getSummary() {
            return summary == null ? "" : summary;
        }

        /**
         * 设置当日收取手续费
         * 
         * @name:setChangeAmount
         * @param:String changeAmount
         * @return:void
         */
        public void setChangeAmount(String changeAmount) {
            this.changeAmount = changeAmount;
        }

        /**
         * 获取当日收取手续费
         * 
         * @name:getChangeAmount
         * @param
         */
        public String getChangeAmount() {
            return changeAmount == null ? "" : changeAmount;
        }

        /**
         * 设置当日结算后账户余额
         * 
         * @name:setDayBalance
         * @param:String dayBalance
         * @return:void
         */
        public void setDayBalance(String dayBalance) {
            this.dayBalance = dayBalance;
        }

        /**
         * 获取当日结算后账户余额
         * 
         * @name:getDayBalance
         * @param
         */
        public String getDayBalance() {
            return dayBalance == null ? "" : dayBalance;
        }
    }

    /**
     * Three month labels: the current month, the one before it, and the one before that. Each
     * getter maps null to "".
     */
    public static class MonthInfo {
        private String currentMonth;

        private String prevMonth;

        private String twoMonthAgo;

        public void setCurrentMonth(String currentMonth) {
            this.currentMonth = currentMonth;
        }

        public String getCurrentMonth() {
            // Returns "" when unset, which differs from AssetsRecordMonths, whose getters return
            // null.
            return currentMonth == null ? "" : currentMonth;
        }

        public void setPrevMonth(String prevMonth) {
            this.prevMonth = prevMonth;
        }

        public String getPrevMonth() {
            return prevMonth == null ? "" : prevMonth;
        }

        public void setTwoMonthAgo(String twoMonthAgo) {
            this.twoMonthAgo = twoMonthAgo;
        }

        public String getTwoMonthAgo() {
            return twoMonthAgo == null ? "" : twoMonthAgo;
        }
    }
}
