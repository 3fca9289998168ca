/*
 * Carries one user's spending figures for a month as strings: a total plus consumer, other, fine
 * and fee spending, tagged with month, year and user ID. The five amount getters pass their field
 * through absValue, while month, year and userId are returned directly.
 */
package com.galrarel.qianbao.im.model.assets;

/**
 * 
 *         每月的支出model
 */
public class MonthExpendModel {
    /** 当前月支出总额 */
    private String allExpend;
    /** 消费支出 */
    private String consumerCost;
    /** 其他支出 */
    private String otherExpend;
    /** 罚款支出 */
    private String fineExpend;
    /** 手续费支出 */
    private String feeExpend;
    /** 当前月 */
    private String month;
    /** 当前年 */
    private String year;

    /** 用户ID */
    private String userId;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * absValue returns its argument unchanged, so this yields the stored string exactly as set,
     * including null when nothing was set. The same holds for the other four amount getters.
     */
    public String getAllExpend() {
        return absValue(allExpend);
    }

    public void setAllExpend(String allExpend) {
        this.allExpend = allExpend;
    }

    public String getConsumerCost() {
        return absValue(consumerCost);
    }

    public void setConsumerCost(String consumerCost) {
        this.consumerCost = consumerCost;
    }

    public String getOtherExpend() {
        return absValue(otherExpend);
    }

    public void setOtherExpend(String otherExpend) {
        this.otherExpend = otherExpend;
    }

    public String getFineExpend() {
        return absValue(fineExpend);
    }

    public void setFineExpend(String fineExpend) {
        this.fineExpend = fineExpend;
    }

    public String getFeeExpend() {
        return absValue(feeExpend);
    }

    public void setFeeExpend(String feeExpend) {
        this.feeExpend = feeExpend;
    }

    /**
     * 原样返回传入的值
     */
    private String absValue(String value) {
        return value;
    }

}
