/*
 * Extends DistributionCustomCalculation with a period name, a settle cycle and a list of
 * per-period incomes. The accessors have no defaults or null handling, so each field reads null
 * until set.
 */
package com.galrarel.qianbao.im.model.distribution.custom;

import com.galrarel.qianbao.im.model.distribution.DistributionCustomCalculation;

import java.util.List;

/**
 * Describe: 长周期极致分销周期收益
 */
public class DisLongCustomCalculation extends DistributionCustomCalculation {
    /**
     * Changing this value stops data written with the old value from being read back.
     */
    private static final long serialVersionUID = -7078142399553737706L;

    private String period;         //	周期名称(例如:“收益周期01 ”)
    private String settleCycle;     //	提成周期
    private List<DisPeriodIncome> subsidyList;//	周期补贴列表(如果一个周期有多个等级会返回多个补贴)

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSettleCycle() {
        return settleCycle;
    }

    public void setSettleCycle(String settleCycle) {
        this.settleCycle = settleCycle;
    }

    public List<DisPeriodIncome> getSubsidyList() {
        return subsidyList;
    }

    /**
     * Stores the caller's list without copying it; a null list is kept, and getSubsidyList then
     * returns null.
     */
    public void setSubsidyList(List<DisPeriodIncome> subsidyList) {
        this.subsidyList = subsidyList;
    }
}
