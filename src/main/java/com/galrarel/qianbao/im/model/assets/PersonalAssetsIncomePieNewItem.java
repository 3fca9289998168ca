/*
 * Holds one month's income figures from the newer pie data as strings: total, sign-in, task,
 * spreed and other. Each getter returns "" for a null field. PersonalAssetsIncomePie maps these
 * values into a MonthIncomeModel, sending spreedProceed to promotionReward and totalProceed to
 * allReward.
 */
package com.galrarel.qianbao.im.model.assets;

/**
 *收入饼图类对象(new版)
 */
public class PersonalAssetsIncomePieNewItem {
    /** 其他收入 */
    private String otherProceed;
    /** 签到收入 */
    private String signProceed;

    public void setOtherProceed(String otherProceed) {
        this.otherProceed = otherProceed;
    }

    public String getOtherProceed() {
        return otherProceed == null ? "" : otherProceed;
    }

    public void setSignProceed(String signProceed) {
        this.signProceed = signProceed;
    }

    public String getSignProceed() {
        return signProceed == null ? "" : signProceed;
    }

    public void setSpreedProceed(String spreedProceed) {
        this.spreedProceed = spreedProceed;
    }

    public String getSpreedProceed() {
        return spreedProceed == null ? "" : spreedProceed;
    }

    public void setTaskProceed(String taskProceed) {
        this.taskProceed = taskProceed;
    }

    public String getTaskProceed() {
        return taskProceed == null ? "" : taskProceed;
    }

    public void setTotalProceed(String totalProceed) {
        this.totalProceed = totalProceed;
    }

    public String getTotalProceed() {
        return totalProceed == null ? "" : totalProceed;
    }

    /** 推广收入 */
    private String spreedProceed;
    /** 任务收入 */
    private String taskProceed;
    /** 收入总额 */
    private String totalProceed;

}
