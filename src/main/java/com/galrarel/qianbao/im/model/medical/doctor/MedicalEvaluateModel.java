/*
 * Holds one evaluation record as plain strings: ids, the inquiry text, the user's name, sex and
 * age, the rating level, the reward amount, the evaluation text, times, the price and a problem
 * id. Every field is a string reached through a getter and setter. No value is parsed, checked or
 * derived, and unlike most sibling models the class extends nothing and implements no interface.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

public class MedicalEvaluateModel {

    private String evaluateId;
    private String inquiryContent;
    private String iconUrl;
    private String userName;
    private String userSex;
    private String userSexTrans;
    /**
     * Kept as a string, so any numeric use needs parsing by the caller.
     */
    private String userAge;
    /**
     * Stored as a string. Nothing in this class limits it to a range or to digits.
     */
    private String evaluateLevel;
    /**
     * Stored as text, so no arithmetic happens here and the caller has to parse it.
     */
    private String rewardAmount;
    private String evaluateContent;
    private String userId;
    private String inquiryTime;
    private String evaluateTime;
    /**
     * A String here, unlike the long price in DoctorInfoModel. Converting between the two needs an
     * explicit parse.
     */
    private String servicePrice;

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getInquiryContent() {
        return inquiryContent;
    }

    public void setInquiryContent(String inquiryContent) {
        this.inquiryContent = inquiryContent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserSexTrans() {
        return userSexTrans;
    }

    public void setUserSexTrans(String userSexTrans) {
        this.userSexTrans = userSexTrans;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInquiryTime() {
        return inquiryTime;
    }

    public void setInquiryTime(String inquiryTime) {
        this.inquiryTime = inquiryTime;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    /**
     * Returns the field declared at the end of the class. Java field order does not affect access.
     */
    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    /**
     * Declared after its accessors. Like the other fields it is null until the setter runs.
     */
    private String problemId;
}
