/*
 * Holds the result of a distribution task as a Serializable bean. Apart from plain accessors, two
 * predicates classify newTaskType by converting the code with DistributionType.fromCode. taskType
 * and taskProgress start at 1, so an object made with new reports 1 for them rather than 0.
 */
package com.galrarel.qianbao.im.model.distribution;

import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;

import java.io.Serializable;

/**
 * Describe:分销任务结果model
 */
public class DistributionTaskResult implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible field changes; changing it
     * makes older data fail to deserialize.
     */
    private static final long serialVersionUID = 2651295949570717366L;

    private String bbSubsidy;

    private String bqSubsidy;

    /**
     * Unlike the two String subsidies, this one is an int, so it cannot hold a fraction or a blank
     * value.
     */
    private int hbSubsidy;

    private String id;
    //是否分享过极致分销
    private boolean hasShared;

    private int newTaskType;

    private boolean noNeedShare;


    private String taskId;

    /**
     * Both start at 1, not Java's default 0.
     */
    private int taskType = 1;
    private int taskProgress = 1;


    /**
     * Returns whatever isAd reports for the type that fromCode gives for newTaskType. The handling
     * of unknown codes therefore depends on DistributionType.
     */
    public boolean isNewTaskType() {
        return DistributionType.fromCode(newTaskType).isAd();
    }

    /**
     * Uses reference equality, so the result is true only when fromCode returns the
     * DISTRIBUTION_FREE_CUSTOM constant itself.
     */
    public boolean isNewFreeCustom() {
        return DistributionType.DISTRIBUTION_FREE_CUSTOM
                == DistributionType.fromCode(newTaskType);
    }

    public int getNewTaskType() {
        return newTaskType;
    }

    public void setNewTaskType(int newTaskType) {
        this.newTaskType = newTaskType;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getTaskProgress() {
        return taskProgress;
    }

    public void setTaskProgress(int taskProgress) {
        this.taskProgress = taskProgress;
    }

    public String getBbSubsidy() {
        return bbSubsidy;
    }

    public void setBbSubsidy(String bbSubsidy) {
        this.bbSubsidy = bbSubsidy;
    }

    public String getBqSubsidy() {
        return bqSubsidy;
    }

    public void setBqSubsidy(String bqSubsidy) {
        this.bqSubsidy = bqSubsidy;
    }

    public int getHbSubsidy() {
        return hbSubsidy;
    }

    public void setHbSubsidy(int hbSubsidy) {
        this.hbSubsidy = hbSubsidy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public boolean isHasShared() {
        return hasShared;
    }

    public void setHasShared(boolean hasShared) {
        this.hasShared = hasShared;
    }

    public boolean isNoNeedShare() {
        return noNeedShare;
    }

    public void setNoNeedShare(boolean noNeedShare) {
        this.noNeedShare = noNeedShare;
    }
}
