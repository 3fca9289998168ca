/*
 * Serializable set of min and max bounds: task cycle as ints, join fee and subsidy rate as
 * strings. Each setter stores one bound alone, with no check that a min is at or below its max, so
 * range checks fall to the caller.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

public class DistributionCustomProfile implements Serializable {
    private static final long serialVersionUID = -7078142399553737704L;
    /**
     * Both int bounds default to 0, so an unset profile reports a 0..0 cycle range.
     */
    private int taskCycleMax;
    private int taskCycleMin;
    /**
     * String bounds read back as null when unset and need parsing before any comparison.
     */
    private String joinFeeMax;
    private String joinFeeMin;
    private String subsidyRateMax;
    private String subsidyRateMin;

    public String getJoinFeeMax() {
        return joinFeeMax;
    }

    public void setJoinFeeMax(String joinFeeMax) {
        this.joinFeeMax = joinFeeMax;
    }

    public String getJoinFeeMin() {
        return joinFeeMin;
    }

    public void setJoinFeeMin(String joinFeeMin) {
        this.joinFeeMin = joinFeeMin;
    }

    public String getSubsidyRateMax() {
        return subsidyRateMax;
    }

    public void setSubsidyRateMax(String subsidyRateMax) {
        this.subsidyRateMax = subsidyRateMax;
    }

    public String getSubsidyRateMin() {
        return subsidyRateMin;
    }

    public void setSubsidyRateMin(String subsidyRateMin) {
        this.subsidyRateMin = subsidyRateMin;
    }

    public int getTaskCycleMax() {
        return taskCycleMax;
    }

    public void setTaskCycleMax(int taskCycleMax) {
        this.taskCycleMax = taskCycleMax;
    }

    public int getTaskCycleMin() {
        return taskCycleMin;
    }

    public void setTaskCycleMin(int taskCycleMin) {
        this.taskCycleMin = taskCycleMin;
    }
}
