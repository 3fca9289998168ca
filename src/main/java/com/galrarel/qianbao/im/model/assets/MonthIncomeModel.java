/*
 * Holds one month's income figures as strings (total, sign-in, task, promotion and other) together
 * with the month and year they belong to. PersonalAssetsIncomePie fills instances from the newer
 * pie model. The five reward getters pass their value through absValue, while month and year are
 * returned directly.
 */
package com.galrarel.qianbao.im.model.assets;

/**
 * 
 * 每月的收入model
 */
public class MonthIncomeModel {
    /**当前月*/
    private String month;
    /**当前年*/
    private String year;
    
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

    /** 当前月收入总额 */
    private String allReward;
    /** 签到收入 */
    private String signInReward;
    /** 任务收入 */
    private String taskReward;
    /** 推广收入 */
    private String promotionReward;
    /** 其他收入 */
    private String otherReward;

    /**
     * 原样返回传入的值
     */
    private String absValue(String value) {
        return value;
    }
    /**
     * absValue hands back the stored string untouched, so a reward that was never set reads as
     * null. When the object is filled through PersonalAssetsIncomePie, a missing value reads as ""
     * instead, because the source getters already swap null for "".
     */
    public String getAllReward() {
        return absValue(allReward);
    }

    public void setAllReward(String allReward) {
        this.allReward = allReward;
    }

    public String getSignInReward() {
        return absValue(signInReward);
    }

    public void setSignInReward(String signInReward) {
        this.signInReward = signInReward;
    }

    public String getTaskReward() {
        return absValue(taskReward);
    }

    public void setTaskReward(String taskReward) {
        this.taskReward = taskReward;
    }

    public String getPromotionReward() {
        return absValue(promotionReward);
    }

    public void setPromotionReward(String promotionReward) {
        this.promotionReward = promotionReward;
    }

    public String getOtherReward() {
        return absValue(otherReward);
    }

    public void setOtherReward(String otherReward) {
        this.otherReward = otherReward;
    }

}
