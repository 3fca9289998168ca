/*
 * Describes one step of a compass task: its order, status, doing status, name, image resource ID,
 * expected reward and description, each behind a plain getter and setter. No constructor is
 * declared, so the implicit no-argument one leaves the ints at zero and the strings null.
 */
package com.galrarel.qianbao.im.model;

public class CompassDetailInfo {

    /** 步骤顺序 **/
    private String stepOrder;

    /** 步骤状态 **/
    private int stepStatus;

    /** 步骤名称 **/
    private String stepName;

    /** 步骤图片资源ID **/
    private int resourceId;

    /** 预期收益 **/
    private String expectedReward;

    /** 步骤描述 **/
    private String stepDes;
    
    /** 正在做 **/
    private int doingStatus;
    
    
    /**
     * The order is returned as text, not a number, so any numeric comparison of steps needs
     * parsing first.
     */
    public String getStepOrder() {
        return stepOrder;
    }

    public void setStepOrder(String stepOrder) {
        this.stepOrder = stepOrder;
    }

    public int getStepStatus() {
        return stepStatus;
    }

    public void setStepStatus(int stepStatus) {
        this.stepStatus = stepStatus;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getExpectedReward() {
        return expectedReward;
    }

    public void setExpectedReward(String expectedReward) {
        this.expectedReward = expectedReward;
    }

    public String getStepDes() {
        return stepDes;
    }

    public void setStepDes(String stepDes) {
        this.stepDes = stepDes;
    }

    public int getDoingStatus() {
        return doingStatus;
    }

    public void setDoingStatus(int doingStatus) {
        this.doingStatus = doingStatus;
    }
    
    
}
