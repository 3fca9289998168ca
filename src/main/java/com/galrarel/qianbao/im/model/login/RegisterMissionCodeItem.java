/*
 * Holds registration-mission settings as eight String fields with matching getters and setters and
 * no logic. Counts and amounts are kept as text, so callers must parse them before doing
 * arithmetic, and a malformed value only shows up at that point.
 */
package com.galrarel.qianbao.im.model.login;

public class RegisterMissionCodeItem {

    /**
     * Every field starts as an empty string, so getters return "" rather than null until set; a
     * setter that is given null does store null.
     */
    private String regVerifyCode = "";
    private String collectNum = "";
    private String reward = "";
    private String margins = "";
    private String penalty = "";
    private String days = "";
    private String totalNum = "";
    private String oneDayNum = "";

    public String getRegVerifyCode() {
        return regVerifyCode;
    }

    public void setRegVerifyCode(String regVerifyCode) {
        this.regVerifyCode = regVerifyCode;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getMargins() {
        return margins;
    }

    public void setMargins(String margins) {
        this.margins = margins;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getOneDayNum() {
        return oneDayNum;
    }

    public void setOneDayNum(String oneDayNum) {
        this.oneDayNum = oneDayNum;
    }

}
