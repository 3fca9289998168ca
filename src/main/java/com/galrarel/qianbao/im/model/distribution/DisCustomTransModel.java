/*
 * Carries one task's figures as Serializable get/set properties: fee, cycle, penalty, the two
 * subsidies, the current apr, rent and name as strings, and receiveCount as an int. Nothing is
 * parsed or checked, and getters hand back null for unset strings, so callers do their own null
 * handling and number conversion.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

public class DisCustomTransModel  implements Serializable {
    private String id;
    private String joinFee;
    /**
     * A String here, while DistributionAppointmentItem keeps its taskCycle as an int, so values
     * moved between the two need converting.
     */
    private String taskCycle;
    private String penalty;
    private String rmbSubsidy;
    private String bqSubsidy;
    private String currentApr;
    /**
     * The only numeric field; it reads as 0 when never set.
     */
    private int receiveCount;
    private String rent;
    private String taskName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJoinFee() {
        return joinFee;
    }

    public void setJoinFee(String joinFee) {
        this.joinFee = joinFee;
    }

    public String getTaskCycle() {
        return taskCycle;
    }

    public void setTaskCycle(String taskCycle) {
        this.taskCycle = taskCycle;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getRmbSubsidy() {
        return rmbSubsidy;
    }

    public void setRmbSubsidy(String rmbSubsidy) {
        this.rmbSubsidy = rmbSubsidy;
    }

    public String getBqSubsidy() {
        return bqSubsidy;
    }

    public void setBqSubsidy(String bqSubsidy) {
        this.bqSubsidy = bqSubsidy;
    }

    public String getCurrentApr() {
        return currentApr;
    }

    public void setCurrentApr(String currentApr) {
        this.currentApr = currentApr;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

}
