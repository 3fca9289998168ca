/*
 * Serializable holder for one appointment task: name, subsidies, fees, penalty, rent, deposit,
 * reservation status and order dates, mostly as raw strings whose getters return null when unset.
 * getBqSubsidyBigDecimal is the only method with logic, turning the bqSubsidy string into a
 * BigDecimal and falling back to zero when it cannot.
 */
package com.galrarel.qianbao.im.model.distribution;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class DistributionAppointmentItem implements Serializable{
     
    /**
     * 预约--任务信息--数据model
     */
    private static final long serialVersionUID = -7078142399553737703L;
    private String id;
    private String taskName;
    private String rmbSubsidy;
    private String bqSubsidy;
    private String joinFee;
    private String penalty;
    private int taskCycle;
    private String logoSmallUrl;
    private int taskType;
    private String rent;//租金
    private String depositCost;//保证金
    private int reserveStatus;//是否预约
    /**
     * Order dates and times are stored as the given strings; no parsing and no check that a begin
     * time precedes an end time happens here.
     */
    private String orderBeginValidDate;
    private String orderBeginTime;
    private String orderEndTime;
    private String appointId;
    private String orderDate;
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTaskName() {
        return taskName;
    }
    public void setTaskName(String taskName) {
        this.taskName = taskName;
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
    public String getJoinFee() {
        return joinFee;
    }
    public void setJoinFee(String joinFee) {
        this.joinFee = joinFee;
    }
    public String getPenalty() {
        return penalty;
    }
    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }
    public int getTaskCycle() {
        return taskCycle;
    }
    public void setTaskCycle(int taskCycle) {
        this.taskCycle = taskCycle;
    }
    public String getLogoSmallUrl() {
        return logoSmallUrl;
    }
    public void setLogoSmallUrl(String logoSmallUrl) {
        this.logoSmallUrl = logoSmallUrl;
    }
    public int getTaskType() {
        return taskType;
    }
    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
    public String getRent() {
        return rent;
    }
    public void setRent(String rent) {
        this.rent = rent;
    }
    public String getDepositCost() {
        return depositCost;
    }
    public void setDepositCost(String depositCost) {
        this.depositCost = depositCost;
    }
    public int getReserveStatus() {
        return reserveStatus;
    }
    public void setReserveStatus(int reserveStatus) {
        this.reserveStatus = reserveStatus;
    }
    
    public String getOrderBeginValidDate() {
        return orderBeginValidDate;
    }
    public void setOrderBeginValidDate(String orderBeginValidDate) {
        this.orderBeginValidDate = orderBeginValidDate;
    }
    public String getOrderBeginTime() {
        return orderBeginTime;
    }
    public void setOrderBeginTime(String orderBeginTime) {
        this.orderBeginTime = orderBeginTime;
    }
    public String getOrderEndTime() {
        return orderEndTime;
    }
    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }
    public String getAppointId() {
        return appointId;
    }
    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }
    public String getOrderDate() {
        return orderDate;
    }
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
    /**
     * Reads bqSubsidy through its getter on each call, so the result follows the latest
     * setBqSubsidy; for "12.50" it returns 12.50 with scale 2.
     */
    public BigDecimal getBqSubsidyBigDecimal(){
        BigDecimal theReturn = BigDecimal.ZERO;
        // Concatenating with "" turns a null subsidy into the text "null", so the emptiness test
        // below passes, the parse then fails, and the catch leaves the result at zero.
        String theMinStr =""+getBqSubsidy();
        // Only an empty string skips parsing here, returning the initial zero directly.
        if(!TextUtils.isEmpty(theMinStr)){
            try {
                // Any text BigDecimal rejects, such as "abc" or "1,000", throws
                // NumberFormatException, which the empty catch swallows, leaving theReturn at
                // zero.
                theReturn = new BigDecimal(theMinStr);
            } catch (Exception e) {
            }
        }
        return theReturn;
    }
}
