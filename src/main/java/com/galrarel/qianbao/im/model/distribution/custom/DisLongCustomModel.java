/*
 * Extends DistributionDetailItem with long-cycle fields: a period name, a settle cycle, a fee
 * description string and the per-period income list. The accessors do no null handling. The class
 * is declared Serializable itself, so these fields are serialized along with the superclass state.
 */
package com.galrarel.qianbao.im.model.distribution.custom;

import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:极致分销长周期详情
 */
public class DisLongCustomModel extends DistributionDetailItem implements Serializable {
	private static final long serialVersionUID = -7078142399553737708L;
	
	/**
	 *     周期名称(例如:“收益周期01 ”)
	 */
    private String period;         
    /**
     * 	提成周期
     */
    private String settleCycle;
    /**
     * Kept as a plain string; nothing here parses a number out of it.
     */
    private String joinFeeDes;
    //	周期补贴列表(如果一个周期有多个等级会返回多个补贴)
    private List<DisPeriodIncome> subsidyList;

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

	public String getJoinFeeDes() {
		return joinFeeDes;
	}

	public void setJoinFeeDes(String joinFeeDes) {
		this.joinFeeDes = joinFeeDes;
	}

	public List<DisPeriodIncome> getSubsidyList() {
        return subsidyList;
    }

    /**
     * Stores the given list without copying it, so later changes by the caller are visible here,
     * and null is kept as null.
     */
    public void setSubsidyList(List<DisPeriodIncome> subsidyList) {
        this.subsidyList = subsidyList;
    }

}
